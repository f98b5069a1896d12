<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="pluginLogin.jspf" %>
<%
    if (valid) {
        try {
            pluginMgmtBiz.unregister(request.getParameter("vcserverip"), request.getParameter("vcport"),
                    request.getParameter("vcusername"), request.getParameter("password"));
            response.sendRedirect("../pluginmgmt/successClose");
            return;
        } catch (BaseException e) {
            message = plugin.getMessage(e.getRetCode(), null, CommonUtil.formatExploterLocal(request.getLocale()));
        }
    }
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Unregister the plug-in from vCenter</title>
</head>
<body>
<h1>Unregister the plug-in from vCenter</h1>
<form method="post">
    <label>vCenter address <input name="vcserverip" value="<%= Util.checkVcServerIp(request) ? request.getParameter("vcserverip") : "" %>"></label><br>
    <label>Port <input name="vcport" value="443"></label><br>
    <label>User name <input name="vcusername"></label><br>
    <label>Password <input type="password" name="password"></label><br>
    <img src="../login/vanlidateImage" alt="verification code"><br>
    <label>Verification code <input name="vanlidateCode"></label><br>
    <button>OK</button>
</form>
<p id="message"><%= message %></p>
</body>
</html>
