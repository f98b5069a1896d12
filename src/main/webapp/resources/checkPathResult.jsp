<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Path check</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Path check</h1>
<form data-handler="arraymodulemanager/checkPhysicsPath" data-out="out42" data-auto>
    <label>Paths <input name="pathIds" data-from="pathIds"></label><br>
    <button>Again</button>
</form>
<div id="out42"></div>
<p><a href="../arraymodulemanager/healthCheck">Back</a></p>
</body>
</html>
