<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>User verified</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>User verified</h1>
<p>The user was verified.</p>
</body>
</html>
