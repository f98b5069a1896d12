<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>IO latency</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>IO latency</h1>
<form data-handler="arraymodulemanager/getIOLatency" data-out="out46" data-auto>
</form>
<div id="out46"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
