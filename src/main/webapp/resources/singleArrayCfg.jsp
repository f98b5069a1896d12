<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Configuration of the chosen array</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Configuration of the chosen array</h1>
<h2>Current</h2>
<form data-handler="arraymanager/getSingleArrayCfg" data-out="out10" data-auto>
    <label>Array ID <input name="arrayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out10"></div>
<h2>Change</h2>
<form data-handler="arraymanager/setSingleArrayCfg" id="set" data-out="out11">
    <label>Array ID <input name="arayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <label>Balance mode <select name="balanceMode" data-key="LoadBalanceMode" data-invert><option value="0">0</option><option value="1">1</option></select></label><br>
    <label>Balance algorithm <select name="balanceAlgorithm" data-key="LoadBalancePolicy"><option value="0">0</option><option value="1">1</option><option value="2">2</option></select></label><br>
    <label>LUN switch <select name="switchLun" data-key="LunSwitch"><option value="0">0</option><option value="1">1</option></select></label><br>
    <input type="hidden" name="continuumIONum" data-key="ContinuumIONum">
    <input type="hidden" name="ioSuspensionTime" data-key="iOSuspensionTime">
    <input type="hidden" name="virtualDiskOverTime" data-key="VlunIoTimeoutTime">
    <button>Save</button>
</form>
<div id="out11"></div>
<p><a href="../arraymanager">Back</a></p>
</body>
</html>
