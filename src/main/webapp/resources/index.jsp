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
<h2>Versions</h2>
<form data-handler="index/getVersion" data-out="out1" data-auto>
</form>
<div id="out1"></div>
<h2>Product version</h2>
<form data-handler="index/getVersionForProduct" data-out="out2" data-auto>
</form>
<div id="out2"></div>
<h2>Supported features</h2>
<form data-handler="index/chekVersionForSupportedFeatures" data-out="out3" data-auto>
</form>
<div id="out3"></div>
<p><a href="../arraymanager">Arrays</a> | <a href="../vlunmanager">LUNs, controllers and paths</a> | <a href="../performancemanager">Performance</a> | <a href="../statusmanager">Status</a> | <a href="../eventmanager">Events</a> | <a href="../logmanager">Operation logs</a></p>
</body>
</html>
