<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Session timed out</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Session timed out</h1>
<p>The session has timed out. Open the plug-in again from the vSphere Client.</p>
</body>
</html>
