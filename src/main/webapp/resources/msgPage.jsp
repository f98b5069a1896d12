<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Multipath</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Multipath</h1>
<p>The plug-in is running. Choose a host in the vSphere Client to manage its multipath software.</p>
</body>
</html>
