<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Choose a LUN</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Choose a LUN</h1>
<h2>Arrays (click one to choose it)</h2>
<form data-handler="arraymanager/getArrayOptionList" data-out="out50" data-auto>
</form>
<div id="out50"></div>
<h2>LUNs of the array (click one to choose it)</h2>
<form data-handler="performancemanager/getVlunForArray" data-out="out52">
    <label>Array ID <input name="arrayID" data-from="arrayID"></label><br>
    <label>Array SN <input name="arraySN" data-from="arraySN"></label><br>
    <button>Show</button>
</form>
<div id="out52"></div>
<p><a href="../performancemanager">Use the chosen LUN</a></p>
</body>
</html>
