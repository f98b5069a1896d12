<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>User verification failed</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>User verification failed</h1>
<p>The user could not be verified. Sign in to the vSphere Client again.</p>
</body>
</html>
