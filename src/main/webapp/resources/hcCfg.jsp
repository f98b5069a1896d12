<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>HyperMetro settings of the chosen LUN</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>HyperMetro settings of the chosen LUN</h1>
<h2>Current</h2>
<form data-handler="arraymodulemanager/getLunDetailsForHc" data-out="out33" data-auto>
    <label>LUN ID <input name="lunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out33"></div>
<h2>Change</h2>
<form data-handler="arraymodulemanager/setHcCfg" id="set" data-out="out34">
    <label>LUN ID <input name="lunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <label>HyperMetro mode <input name="hcMode" data-key="hcMode"></label><br>
    <label>Balance mode <input name="hcLBMode" data-key="hcLBMode"></label><br>
    <label>Master array SN <input name="hcMasterArraySN" data-key="hcMasterArraySN"></label><br>
    <label>Split size (sectors) <input name="hcSplitSize" data-key="hcSplitSize"></label><br>
    <button>Save</button>
</form>
<div id="out34"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
