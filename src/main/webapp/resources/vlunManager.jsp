<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>LUNs, controllers and paths</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>LUNs, controllers and paths</h1>
<h2>All LUNs (click one to choose it)</h2>
<form data-handler="arraymodulemanager/getAllLuns" data-out="out20" data-auto>
</form>
<div id="out20"></div>
<h2>Arrays (click one to choose it)</h2>
<form data-handler="arraymanager/getArrayOptionList" data-out="out21" data-auto>
</form>
<div id="out21"></div>
<h2>LUNs of the chosen array</h2>
<form data-handler="arraymodulemanager/getArrayLuns" data-out="out22">
    <label>Array ID <input name="arrayID" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out22"></div>
<h2>Controllers of the chosen array (click one to choose it)</h2>
<form data-handler="arraymodulemanager/getArrayControllers" data-out="out23">
    <label>Array ID <input name="arrayID" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <label>Array interface <input name="DrvierInterface" data-from="arrayInterface"></label><br>
    <button>Show</button>
</form>
<div id="out23"></div>
<h2>Physical paths of the chosen array (click one to choose it)</h2>
<form data-handler="arraymodulemanager/getArrayPhysicsPaths" data-out="out24">
    <label>Array ID <input name="arrayID" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out24"></div>
<h2>The chosen LUN</h2>
<form data-handler="arraymodulemanager/getLunsById" data-out="out25">
    <label>LUN ID <input name="lunID" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out25"></div>
<h2>LUN operations</h2>
<form data-handler="arraymodulemanager/switchLunForSingleLun" data-out="out26">
    <label>Switch ID <input name="switchId" value="1"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Switch the LUN</button>
</form>
<div id="out26"></div>
<form data-handler="arraymodulemanager/clearLunCfg" data-out="out27">
    <label>LUN ID <input name="vlunId" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Clear the LUN's configuration</button>
</form>
<div id="out27"></div>
<h2>Path operations</h2>
<form data-handler="arraymodulemanager/startOrForbiddenPhysicsPath" data-out="out28">
    <label>Path ID <input name="pathId" data-from="physicsPathID"></label><br>
    <label>Enable (1) or disable (0) <select name="startOrForbidden"><option value="1">1</option><option value="0">0</option></select></label><br>
    <button>Apply</button>
</form>
<div id="out28"></div>
<p><a href="../arraymodulemanager/configLun">Configure the chosen LUN</a> | <a href="../arraymodulemanager/singleLunAdvancedCfg">Advanced configuration of the LUN</a> | <a href="../arraymodulemanager/configHc">HyperMetro settings of the LUN</a> | <a href="../arraymodulemanager/viewLunPaths">Paths of the LUN</a> | <a href="../arraymodulemanager/ctrlVisNodeCfg">Location of the chosen controller</a> | <a href="../arraymodulemanager/ctrlStatusCfg">Enable or disable the chosen controller</a> | <a href="../arraymodulemanager/healthCheck">Health check of the array's paths</a> | <a href="../arraymodulemanager/globalIOError">IO errors</a> | <a href="../arraymodulemanager/globalIOLatency">IO latency</a> | <a href="index.jsp">Home</a></p>
</body>
</html>
