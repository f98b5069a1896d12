<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Enable or disable the chosen controller</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Enable or disable the chosen controller</h1>
<form data-handler="arraymodulemanager/startOrForbiddenController" data-out="out39">
    <label>Array ID <input name="arrayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <label>Controller ID <input name="controllerId" data-from="realId"></label><br>
    <label>Status <select name="status"><option value="1">Enabled</option><option value="0">Disabled</option></select></label><br>
    <button>Save</button>
</form>
<div id="out39"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
