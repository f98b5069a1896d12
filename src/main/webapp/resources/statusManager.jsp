<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Status</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Status</h1>
<form data-handler="statusmanager/getStatusList" data-out="out54" data-auto>
</form>
<div id="out54"></div>
<h2>Filter</h2>
<form data-handler="statusmanager/getStatusListByArrayLevel" data-out="out55">
    <label>Array SN (55555: all) <input name="arraySN" value="55555"></label><br>
    <label>Level <select name="level"><option value="55555">All</option><option value="23">Urgent</option><option value="24">Important</option><option value="25">Alarm</option></select></label><br>
    <button>Filter</button>
</form>
<div id="out55"></div>
<p><a data-export="statusmanager/exportResult">Export as .xls</a> | <a href="index.jsp">Home</a></p>
</body>
</html>
