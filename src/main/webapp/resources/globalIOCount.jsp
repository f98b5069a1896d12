<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>IO errors</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>IO errors</h1>
<form data-handler="arraymodulemanager/getIOError" data-out="out45" data-auto>
</form>
<div id="out45"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
