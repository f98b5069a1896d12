<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Number of continuous IOs</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Number of continuous IOs</h1>
<p>How many IOs go down one path before the next path takes over (1 to 10000).</p>
<form onsubmit="window.opener.document.getElementsByName('continuumIONum')[0].value = this.continuumIONum.value; window.close(); return false;">
    <label>Continuous IOs <input name="continuumIONum"></label>
    <button>Use</button>
</form>
</body>
</html>
