<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Location of the chosen controller</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Location of the chosen controller</h1>
<form data-handler="arraymodulemanager/setControllerLocation" data-out="out38">
    <label>Array ID <input name="arrayId" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <label>Controller ID <input name="controllerId" data-from="realId"></label><br>
    <label>Location <select name="location"><option value="0">Local</option><option value="1">Remote</option></select></label><br>
    <button>Save</button>
</form>
<div id="out38"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
