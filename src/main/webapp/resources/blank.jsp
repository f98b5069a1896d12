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
<p></p>
</body>
</html>
