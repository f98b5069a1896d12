<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Configuration of the chosen array (advanced)</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Configuration of the chosen array (advanced)</h1>
<h2>Current</h2>
<form data-handler="arraymanager/getSingleArrayCfg" data-out="out12" data-auto>
    <label>Array ID <input name="arrayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out12"></div>
<h2>Change</h2>
<form data-handler="arraymanager/setSingleArrayCfg" id="set" data-out="out13">
    <label>Array ID <input name="arayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <input type="hidden" name="balanceMode" data-key="LoadBalanceMode" data-invert>
    <input type="hidden" name="balanceAlgorithm" data-key="LoadBalancePolicy">
    <input type="hidden" name="switchLun" data-key="LunSwitch">
    <label>Continuous IOs <input name="continuumIONum" data-key="ContinuumIONum"></label><br>
    <label>IO suspension time (s) <input name="ioSuspensionTime" data-key="iOSuspensionTime"></label><br>
    <label>Virtual disk IO timeout (s) <input name="virtualDiskOverTime" data-key="VlunIoTimeoutTime"></label><br>
    <button>Save</button>
</form>
<div id="out13"></div>
<p><a href="#" onclick="window.open('../arraymanager/continueIoNumCfg');return false;">Set the number of continuous IOs</a></p>
<p><a href="../arraymanager">Back</a></p>
</body>
</html>
