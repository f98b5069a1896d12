<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Health check of the chosen array's paths</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Health check of the chosen array's paths</h1>
<h2>Physical paths (click one to choose it)</h2>
<form data-handler="arraymodulemanager/getArrayPhysicsPaths" data-out="out40" data-auto>
    <label>Array ID <input name="arrayID" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out40"></div>
<form data-handler="arraymodulemanager/resetPhysicsPathToNormal" data-out="out41">
    <label>Path ID <input name="pathId" data-from="physicsPathID"></label><br>
    <button>Reset the path to normal</button>
</form>
<div id="out41"></div>
<p><label>Paths to work on (ids separated by ;) <input name="pathIds" data-from="physicsPathID"></label></p>
<p><a href="../arraymodulemanager/checkPathResult" onclick="UP.keep('pathIds')">Check the paths</a> | <a href="../arraymodulemanager/delPhisicsPathResult" onclick="UP.keep('pathIds')">Delete the paths</a> | <a href="../arraymodulemanager/clearPathStatisticResult" onclick="UP.keep('pathIds')">Clear the paths' statistics</a> | <a href="../vlunmanager">Back</a></p>
</body>
</html>
