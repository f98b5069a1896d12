<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Done</title>
<script src="plugin.js"></script>
<script>window.close();</script>
</head>
<body>
<h1>Done</h1>
<p>The operation succeeded. This window closes.</p>
</body>
</html>
