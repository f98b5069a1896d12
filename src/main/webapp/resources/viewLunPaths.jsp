<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Paths of the chosen LUN</title>
<script src="plugin.js"></script>
</head>
<body>
<h1>Paths of the chosen LUN</h1>
<h2>Logic paths</h2>
<form data-handler="arraymodulemanager/getLunPaths" data-out="out35" data-auto>
    <label>LUN ID <input name="lunID" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out35"></div>
<h2>IO errors</h2>
<form data-handler="arraymodulemanager/getLunsIOErrorById" data-out="out36" data-auto>
    <label>LUN ID <input name="lunID" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out36"></div>
<h2>IO latency</h2>
<form data-handler="arraymodulemanager/getLunsIOLatencyById" data-out="out37" data-auto>
    <label>LUN ID <input name="lunID" data-from="lunID"></label><br>
    <label>LUN SN <input name="lunSN" data-from="lunWWN"></label><br>
    <button>Show</button>
</form>
<div id="out37"></div>
<p><a href="../vlunmanager">Back</a></p>
</body>
</html>
