<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Performance</title>
<script src="plugin.js"></script>
<script>
// Samples of the monitored paths or LUN, each with its time; the export sends them back as .xls.
var samples = [];
var timer = null;
var monitorType = '1';
function stop() {
    clearInterval(timer);
}
function monitor(form, type) {
    stop();
    samples = [];
    monitorType = type;
    var sample = function () {
        UP.submit(form).then(function (reply) {
            var time = new Date().toISOString().replace('T', ' ').slice(0, 19);
            ((reply && reply.rows) || []).forEach(function (row) { row.OptTime = time; samples.push(row); });
            document.getElementById('count').textContent = samples.length;
        });
    };
    sample();
    timer = setInterval(sample, form.intervalTime.value * 1000);
}
function exportSamples(form) {
    form.action = UP.url('performancemanager/exportResult');
    form.result.value = JSON.stringify(samples);
    form.monitorType.value = monitorType;
}
</script>
</head>
<body>
<h1>Performance</h1>
<p><a href="../performancemanager/selectPhysicalPath">Choose physical paths</a> | <a href="../performancemanager/selectLun">Choose a LUN</a> | <a href="../performancemanager/selectLogicPathForLun">Choose logic paths of the LUN</a></p>
<h2>Physical paths</h2>
<form data-handler="performancemanager/monitorPhysicPathPerformance" data-out="out47">
    <label>Physical paths (ids separated by ;) <input name="pathIds" data-from="pathIds"></label><br>
    <label>Interval (s) <select name="intervalTime"><option value="10">10</option><option value="20">20</option><option value="30">30</option><option value="40">40</option><option value="50">50</option><option value="60">60</option></select></label><br>
    <button type="button" onclick="monitor(this.form, '1')">Start sampling</button>
    <button type="button" onclick="stop()">Stop</button>
    <button>One sample</button>
</form>
<div id="out47"></div>
<h2>Logic paths of a LUN</h2>
<form data-handler="performancemanager/monitorLogicPathPerformance" data-out="out48">
    <label>LUN ID <input name="vlunId" data-from="lunID"></label><br>
    <label>Logic paths (ids separated by ;) <input name="pathIds" data-from="logicPathIds"></label><br>
    <label>Interval (s) <select name="intervalTime"><option value="10">10</option><option value="20">20</option><option value="30">30</option><option value="40">40</option><option value="50">50</option><option value="60">60</option></select></label><br>
    <button type="button" onclick="monitor(this.form, '2')">Start sampling</button>
    <button type="button" onclick="stop()">Stop</button>
    <button>One sample</button>
</form>
<div id="out48"></div>
<h2>LUN</h2>
<form data-handler="performancemanager/monitorVlunPerformance" data-out="out49">
    <label>LUN ID <input name="vlunId" data-from="lunID"></label><br>
    <label>Interval (s) <select name="intervalTime"><option value="10">10</option><option value="20">20</option><option value="30">30</option><option value="40">40</option><option value="50">50</option><option value="60">60</option></select></label><br>
    <button type="button" onclick="monitor(this.form, '3')">Start sampling</button>
    <button type="button" onclick="stop()">Stop</button>
    <button>One sample</button>
</form>
<div id="out49"></div>
<h2>Export</h2>
<form method="post" onsubmit="exportSamples(this)">
    <input type="hidden" name="csrf-token" value="${sessionScope['csrf-token']}">
    <input type="hidden" name="result">
    <input type="hidden" name="monitorType">
    <span id="count">0</span> samples <button>Export</button>
</form>
<p><a href="index.jsp">Home</a></p>
</body>
</html>
