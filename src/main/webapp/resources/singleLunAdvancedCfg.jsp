<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Configuration of the chosen LUN (advanced)</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Configuration of the chosen LUN (advanced)</h1>
<h2>Current</h2>
<form data-handler="arraymodulemanager/getSingleLunCfg" data-out="out31" data-auto>
    <label>LUN ID <input name="lunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out31"></div>
<h2>Change</h2>
<form data-handler="arraymodulemanager/setSingleLunCfg" id="set" data-out="out32">
    <label>LUN ID <input name="lunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <input type="hidden" name="vLunType" data-key="vLunType">
    <input type="hidden" name="balanceMode" data-key="LoadBalanceMode" data-invert>
    <input type="hidden" name="balanceAlgorithm" data-key="LoadBalancePolicy">
    <input type="hidden" name="switchLun" data-key="LunSwitch">
    <label>Continuous IOs <input name="continuumIONum" data-key="ContinuumIONum"></label><br>
    <label>IO suspension time (s) <input name="ioSuspensionTime" data-key="iOSuspensionTime"></label><br>
    <label>Virtual disk IO timeout (s) <input name="virtualDiskOverTime" data-key="VlunIoTimeoutTime"></label><br>
    <button>Save</button>
</form>
<div id="out32"></div>
<p><a href="#" onclick="window.open('../arraymodulemanager/continueIoNumCfg');return false;">Set the number of continuous IOs</a></p>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
