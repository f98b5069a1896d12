/*
 * Calls register and unregister directly and reads each outcome as a code string: 0 for success,
 * and the BaseException's code otherwise. The first test depends on the order of its steps,
 * because a successful registration makes the next registration fail and a successful
 * unregistration makes the next unregistration fail. The second test starts the web app on an
 * embedded Tomcat and posts the registration form within one cookie session.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalneren.issp.ultrapathplugin.exception.BaseException;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

import standin.VsphereClientStandIn;

/**
 * Registering the plug-in with the vCenter stand-in, and the registration page's checks.
 */
public class PluginMgmtBizImplTest {

    private final PluginMgmtBizImpl pluginMgmt = new PluginMgmtBizImpl();

    /**
     * Only the address and password vary between calls; the port, user name and plug-in URL are
     * fixed.
     */
    private static Map<String, String> form(String address, String password) {
        Map<String, String> registerMap = new HashMap<String, String>();
        registerMap.put("vcserverip", address);
        registerMap.put("vcport", "443");
        registerMap.put("vcusername", "administrator@vsphere.local");
        registerMap.put("password", password);
        registerMap.put("pluginurl", "https://127.0.0.1:8080/vsphere-client/ultrapathplugin/index");
        return registerMap;
    }

    /**
     * Other exception types are not caught and fail the test.
     */
    private String registerCode(Map<String, String> registerMap) throws Exception {
        try {
            pluginMgmt.register(registerMap);
            return "0";
        } catch (BaseException e) {
            return e.getRetCode();
        }
    }

    private String unregisterCode(String password) {
        try {
            pluginMgmt.unregister("127.0.0.1", "443", "administrator@vsphere.local", password);
            return "0";
        } catch (BaseException e) {
            return e.getRetCode();
        }
    }

    @Test
    public void registersOnceAndUnregistersOnceWithTheFailureCodesAround() throws Exception {
        // These are the codes the sequence expects: 1002 for a wrong password and for an unknown
        // server address, 0 on success, and 1001 when registering again. For unregistering, it
        // expects 1002 with a wrong password, 0 when correct, and 1003 once more.
        assertEquals("1002", registerCode(form("127.0.0.1", "wrong")));
        assertEquals("1002", registerCode(form("10.0.0.5", "Admin@123")));
        assertEquals("0", registerCode(form("127.0.0.1", "Admin@123")));
        assertEquals("1001", registerCode(form("127.0.0.1", "Admin@123")));
        assertEquals("1002", unregisterCode("wrong"));
        assertEquals("0", unregisterCode("Admin@123"));
        assertEquals("1003", unregisterCode("Admin@123"));
    }

    @Test
    public void registrationPageRefusesAWrongVerificationCode() throws Exception {
        // Port 0 lets Tomcat pick a free port, which is read back from the connector below.
        Tomcat tomcat = VsphereClientStandIn.start(0);
        try {
            String base = "http://localhost:" + tomcat.getConnector().getLocalPort() + VsphereClientStandIn.PLUGIN_PATH;
            // The cookie manager carries the session from the image request into the form post.
            HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                    .followRedirects(HttpClient.Redirect.NORMAL).build();
            String image = client.send(HttpRequest.newBuilder(URI.create(base + "/login/vanlidateImage")).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(image.startsWith("<svg"));
            String page = client.send(HttpRequest.newBuilder(URI.create(base + "/resources/regPlugin.jsp"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("vcserverip=127.0.0.1&vcport=443"
                            + "&vcusername=administrator%40vsphere.local&password=Admin%40123&vanlidateCode=0000")).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            // The posted code 0000 must be refused, with this message in the page.
            assertTrue(page, page.contains("<p id=\"message\">The verification code is wrong.</p>"));
        } finally {
            // This runs in finally so the server is shut down even when an assertion fails.
            tomcat.stop();
            tomcat.destroy();
        }
    }
}
