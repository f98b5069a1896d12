<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Arrays</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Arrays</h1>
<h2>Arrays (click one to choose it)</h2>
<form data-handler="arraymanager/getArrayList" data-out="out4" data-auto>
</form>
<div id="out4"></div>
<h2>Array options</h2>
<form data-handler="arraymanager/getArrayOptionList" data-out="out5" data-auto>
</form>
<div id="out5"></div>
<h2>IO counts</h2>
<form data-handler="arraymanager/clearIOCount" data-out="out6">
    <button>Clear IO counts</button>
</form>
<div id="out6"></div>
<h2>LUN switching</h2>
<form data-handler="arraymanager/switchLunForAllArray" data-out="out7">
    <button>Switch LUNs of all arrays</button>
</form>
<div id="out7"></div>
<form data-handler="arraymanager/switchLunForSingleArray" data-out="out8">
    <label>Switch ID <input name="switchId" value="1"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Switch LUNs of the chosen array</button>
</form>
<div id="out8"></div>
<h2>Array configuration</h2>
<form data-handler="arraymanager/clearArrayCfg" data-out="out9">
    <label>Array ID <input name="arrayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Clear the chosen array's configuration</button>
</form>
<div id="out9"></div>
<p><a href="../arraymanager/configSingleArray">Configure the chosen array</a> | <a href="../arraymanager/singleArrayAdvancedCfg">Advanced configuration of the chosen array</a> | <a href="../arraymanager/configAllArray">Configure all arrays</a> | <a href="../arraymanager/allArrayBasicAdvancedCfg">Advanced configuration of all arrays</a> | <a href="index.jsp">Home</a></p>
</body>
</html>
