<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.HashMap, java.util.Map" %>
<%@ include file="pluginLogin.jspf" %>
<%
    if (valid) {
        try {
            Map<String, String> registerMap = new HashMap<String, String>();
            for (String name : new String[] {"vcserverip", "vcport", "vcusername", "password"}) {
                registerMap.put(name, request.getParameter(name));
            }
            registerMap.put("pluginurl", request.getScheme() + "://" + request.getServerName() + ":"
                    + request.getServerPort() + "/vsphere-client/ultrapathplugin/index");
            pluginMgmtBiz.register(registerMap);
            response.sendRedirect("../pluginmgmt/successClose");
            return;
        } catch (BaseException e) {
            message = plugin.getMessage(e.getRetCode(), null, CommonUtil.formatExploterLocal(request.getLocale()));
        } catch (org.dom4j.DocumentException e) {
            message = plugin.getMessage("1004", null, CommonUtil.formatExploterLocal(request.getLocale()));
        }
    }
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Register the plug-in with vCenter</title>
</head>
<body>
<h1>Register the plug-in with vCenter</h1>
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
