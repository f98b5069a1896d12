<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Events</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Events</h1>
<form data-handler="eventmanager/getEventData" data-out="out56" data-auto>
</form>
<div id="out56"></div>
<h2>Filter</h2>
<form data-handler="eventmanager/getFilteredEventData" data-out="out57">
    <label>Array SN (55555: all) <input name="arraySN" value="55555"></label><br>
    <label>Level <select name="level"><option value="55555">All</option><option value="1">Information</option><option value="2">Error</option><option value="3">Warning</option></select></label><br>
    <button>Filter</button>
</form>
<div id="out57"></div>
<p><a data-export="eventmanager/exportResult">Export as .xls</a> | <a href="index.jsp">Home</a></p>
</body>
</html>
