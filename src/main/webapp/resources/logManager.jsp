<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Operation logs</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Operation logs</h1>
<form data-handler="logmanager/getLogData" data-out="out58" data-auto>
</form>
<div id="out58"></div>
<h2>Filter</h2>
<form data-handler="logmanager/getFilteredLogData" data-out="out59">
    <label>Level <select name="level"><option value="55555">All</option><option value="0">Hint</option><option value="1">Alarm</option><option value="2">Important</option></select></label><br>
    <button>Filter</button>
</form>
<div id="out59"></div>
<p><a data-export="logmanager/exportResult">Export as .xls</a> | <a href="index.jsp">Home</a></p>
</body>
</html>
