<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Configuration of the chosen LUN</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Configuration of the chosen LUN</h1>
<h2>Current</h2>
<form data-handler="arraymodulemanager/getSingleLunCfg" data-out="out29" data-auto>
    <label>LUN ID <input name="lunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out29"></div>
<h2>Change</h2>
<form data-handler="arraymodulemanager/setSingleLunCfg" id="set" data-out="out30">
    <label>LUN ID <input name="lunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <input type="hidden" name="vLunType" data-key="vLunType">
    <label>Balance mode <select name="balanceMode" data-key="LoadBalanceMode" data-invert><option value="0">0</option><option value="1">1</option></select></label><br>
    <label>Balance algorithm <select name="balanceAlgorithm" data-key="LoadBalancePolicy"><option value="0">0</option><option value="1">1</option><option value="2">2</option></select></label><br>
    <label>LUN switch <select name="switchLun" data-key="LunSwitch"><option value="0">0</option><option value="1">1</option></select></label><br>
    <input type="hidden" name="continuumIONum" data-key="ContinuumIONum">
    <input type="hidden" name="ioSuspensionTime" data-key="iOSuspensionTime">
    <input type="hidden" name="virtualDiskOverTime" data-key="VlunIoTimeoutTime">
    <button>Save</button>
</form>
<div id="out30"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
