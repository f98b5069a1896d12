<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>UltraPath</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>UltraPath</h1>
<p></p>
</body>
</html>
