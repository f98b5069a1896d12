<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Choose logic paths of the LUN</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Choose logic paths of the LUN</h1>
<h2>Logic paths (click one to choose it)</h2>
<form data-handler="performancemanager/getLogicPathByLun" data-out="out53" data-auto>
    <label>LUN ID <input name="vlunID" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out53"></div>
<p><label>Paths (ids separated by ;) <input name="logicPathIds" data-from="pathID"></label></p>
<p><a href="../performancemanager" onclick="UP.keep('logicPathIds')">Use these paths</a></p>
</body>
</html>
