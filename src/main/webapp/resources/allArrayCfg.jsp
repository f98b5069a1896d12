<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Configuration of all arrays</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Configuration of all arrays</h1>
<form data-handler="arraymanager/setAllArrayCfg" id="set" data-out="out14">
    <label>Balance mode <select name="balanceMode" data-key="LoadBalanceMode" data-invert><option value="0">0</option><option value="1">1</option></select></label><br>
    <label>Balance algorithm <select name="balanceAlgorithm" data-key="LoadBalancePolicy"><option value="0">0</option><option value="1">1</option><option value="2">2</option></select></label><br>
    <label>LUN switch <select name="switchLun" data-key="LunSwitch"><option value="0">0</option><option value="1">1</option></select></label><br>
    <label>Continuous IOs <input name="continuumIONum" data-key="ContinuumIONum"></label><br>
    <label>IO suspension time (s) <input name="ioSuspensionTime" data-key="iOSuspensionTime"></label><br>
    <label>Virtual disk IO timeout (s) <input name="virtualDiskOverTime" data-key="VlunIoTimeoutTime"></label><br>
    <input type="hidden" name="retryNum" data-key="RetryNum">
    <input type="hidden" name="retryTime" data-key="RetryInterval">
    <input type="hidden" name="idleIntervalTime" data-key="IdleIntervalTime">
    <input type="hidden" name="failureIntervalTime" data-key="FaultIntervalTime">
    <input type="hidden" name="failbackDelayTime" data-key="FailBackTime">
    <input type="hidden" name="ioSeparateOverTime" data-key="TodTime">
    <input type="hidden" name="ioSeparateOverTimeMax" data-key="TodThreshold">
    <input type="hidden" name="overtimrPathRecoveryTime" data-key="TodRecoveryTime">
    <input type="hidden" name="ioDiscreteSeparateTime" data-key="IedTime">
    <input type="hidden" name="ioDiscreteSeparateMinNum" data-key="IedMinIo">
    <input type="hidden" name="ioDiscreteErrorPercent" data-key="IedThreshold">
    <input type="hidden" name="discretePathRecoveryTime" data-key="IedRecoveryTime">
    <input type="hidden" name="failureDiscreteTime" data-key="IfdTime">
    <input type="hidden" name="failureDiscreteNum" data-key="IfdThreshold">
    <input type="hidden" name="intermissionPathRecoveryTime" data-key="IfdRecoveryTime">
    <input type="hidden" name="highLatencyDegradedTime" data-key="highLatencyDegradedTime">
    <input type="hidden" name="highLatencyDegradedThreshold" data-key="highLatencyDegradedThreshold">
    <input type="hidden" name="highLatencyDegradedRecovery" data-key="highLatencyDegradedRecovery">
    <input type="hidden" name="hcMode" data-key="hcMode">
    <input type="hidden" name="hcLBMode" data-key="hcLBMode">
    <input type="hidden" name="hcMaster" data-key="hcMaster">
    <input type="hidden" name="hcSplitSizeNum" data-key="hcSplitSizeNum">
    <input type="hidden" name="hcSplitSizeDanwei" data-key="hcSplitSizeDanwei">
    <input type="hidden" name="IoLatencyThreshold" data-key="IoLatencyThreshold">
    <input type="hidden" name="isEsxiVersionSupportIoLatency" data-key="isEsxiVersionSupportIoLatency">
    <button>Save</button>
</form>
<div id="out14"></div>
<h2>Current</h2>
<form data-handler="arraymanager/getAllArrayCfgAndIoLatencyThreshold" data-out="out15" data-auto>
</form>
<div id="out15"></div>
<h2>Global configuration</h2>
<form data-handler="arraymanager/getAllArrayCfg" data-out="out16" data-auto>
</form>
<div id="out16"></div>
<p><a href="../arraymanager">Back</a></p>
</body>
</html>
