<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Clearing of path statistics</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Clearing of path statistics</h1>
<form data-handler="arraymodulemanager/clearPathStatistic" data-out="out44" data-auto>
    <label>Paths <input name="pathIds" data-from="pathIds"></label><br>
    <button>Again</button>
</form>
<div id="out44"></div>
<p><a href="../arraymodulemanager/healthCheck">Back</a></p>
</body>
</html>
