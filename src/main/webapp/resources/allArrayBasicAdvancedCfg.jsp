<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Configuration of all arrays (advanced)</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Configuration of all arrays (advanced)</h1>
<form data-handler="arraymanager/setAllArrayCfg" id="set" data-out="out17">
    <label>Balance mode <select name="balanceMode" data-key="LoadBalanceMode" data-invert><option value="0">0</option><option value="1">1</option></select></label><br>
    <label>Balance algorithm <select name="balanceAlgorithm" data-key="LoadBalancePolicy"><option value="0">0</option><option value="1">1</option><option value="2">2</option></select></label><br>
    <label>LUN switch <select name="switchLun" data-key="LunSwitch"><option value="0">0</option><option value="1">1</option></select></label><br>
    <label>Continuous IOs <input name="continuumIONum" data-key="ContinuumIONum"></label><br>
    <label>IO suspension time (s) <input name="ioSuspensionTime" data-key="iOSuspensionTime"></label><br>
    <label>Virtual disk IO timeout (s) <input name="virtualDiskOverTime" data-key="VlunIoTimeoutTime"></label><br>
    <label>Retries <input name="retryNum" data-key="RetryNum"></label><br>
    <label>Retry interval (s) <input name="retryTime" data-key="RetryInterval"></label><br>
    <label>Idle path check interval (s) <input name="idleIntervalTime" data-key="IdleIntervalTime"></label><br>
    <label>Faulty path check interval (s) <input name="failureIntervalTime" data-key="FaultIntervalTime"></label><br>
    <label>Failback delay (s) <input name="failbackDelayTime" data-key="FailBackTime"></label><br>
    <label>IO timeout isolation time (s) <input name="ioSeparateOverTime" data-key="TodTime"></label><br>
    <label>IO timeouts before isolation <input name="ioSeparateOverTimeMax" data-key="TodThreshold"></label><br>
    <label>Timed-out path recovery (s) <input name="overtimrPathRecoveryTime" data-key="TodRecoveryTime"></label><br>
    <label>Discrete error window (s) <input name="ioDiscreteSeparateTime" data-key="IedTime"></label><br>
    <label>Discrete error minimum IOs <input name="ioDiscreteSeparateMinNum" data-key="IedMinIo"></label><br>
    <label>Discrete error percentage <input name="ioDiscreteErrorPercent" data-key="IedThreshold"></label><br>
    <label>Discrete error path recovery (s) <input name="discretePathRecoveryTime" data-key="IedRecoveryTime"></label><br>
    <label>Intermittent failure window (s) <input name="failureDiscreteTime" data-key="IfdTime"></label><br>
    <label>Intermittent failures <input name="failureDiscreteNum" data-key="IfdThreshold"></label><br>
    <label>Intermittent path recovery (s) <input name="intermissionPathRecoveryTime" data-key="IfdRecoveryTime"></label><br>
    <label>High latency window (s) <input name="highLatencyDegradedTime" data-key="highLatencyDegradedTime"></label><br>
    <label>High latency threshold (ms) <input name="highLatencyDegradedThreshold" data-key="highLatencyDegradedThreshold"></label><br>
    <label>High latency recovery (s) <input name="highLatencyDegradedRecovery" data-key="highLatencyDegradedRecovery"></label><br>
    <label>HyperMetro mode <input name="hcMode" data-key="hcMode"></label><br>
    <label>HyperMetro balance mode <input name="hcLBMode" data-key="hcLBMode"></label><br>
    <label>HyperMetro master array SN <input name="hcMaster" data-key="hcMaster"></label><br>
    <label>HyperMetro split size <input name="hcSplitSizeNum" data-key="hcSplitSizeNum"></label><br>
    <label>Split size unit (Byte, KB, MB, GB) <input name="hcSplitSizeDanwei" data-key="hcSplitSizeDanwei"></label><br>
    <label>IO latency threshold <input name="IoLatencyThreshold" data-key="IoLatencyThreshold"></label><br>
    <input type="hidden" name="isEsxiVersionSupportIoLatency" data-key="isEsxiVersionSupportIoLatency">
    <button>Save</button>
</form>
<div id="out17"></div>
<h2>Current</h2>
<form data-handler="arraymanager/getAllArrayCfgAndIoLatencyThreshold" data-out="out18" data-auto>
</form>
<div id="out18"></div>
<p><a href="#" onclick="window.open('../arraymanager/continueIoNumCfg');return false;">Set the number of continuous IOs</a></p>
<h2>Global configuration</h2>
<form data-handler="arraymanager/getAllArrayCfg" data-out="out19" data-auto>
</form>
<div id="out19"></div>
<p><a href="../arraymanager">Back</a></p>
</body>
</html>
