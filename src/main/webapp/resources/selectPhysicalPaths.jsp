<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Choose physical paths</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Choose physical paths</h1>
<h2>Arrays (click one to choose it)</h2>
<form data-handler="arraymanager/getArrayOptionList" data-out="out50" data-auto>
</form>
<div id="out50"></div>
<h2>Physical paths of the array (click one to choose it)</h2>
<form data-handler="performancemanager/getPhysicalPathForArray" data-out="out51">
    <label>Array ID <input name="arrayID" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out51"></div>
<p><label>Paths (ids separated by ;) <input name="pathIds" data-from="physicsPathID"></label></p>
<p><a href="../performancemanager" onclick="UP.keep('pathIds')">Use these paths</a></p>
</body>
</html>
