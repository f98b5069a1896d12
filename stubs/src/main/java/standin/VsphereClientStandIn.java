/*
 * Stand-in for the vSphere Client that hosts the plug-in: embedded Tomcat serving the plug-in web
 * app (src/main/webapp and the compiled classes on the class path) at /vsphere-client/ultrapathplugin,
 * handing it the user session service, and a host page at /vsphere-client/ that lists the
 * inventory's hosts and opens the plug-in for the chosen one. Starts the CIM provider stand-in too.
 * Port: system property standin.port, default 8080.
 */
package standin;

import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class VsphereClientStandIn {

    public static final String PLUGIN_PATH = "/vsphere-client/ultrapathplugin";

    private VsphereClientStandIn() {
    }

    /** The user session service the vSphere Client hands to plug-ins: the inventory's signed-in user. */
    public static UserSessionService userSessionService() {
        // The session sets only the user name, unlike the vSphere Client's, which also carries the
        // locale and the server info.
        return () -> {
            UserSession session = new UserSession();
            session.userName = VCenterStandIn.getInstance().getSignedInUser();
            return session;
        };
    }

    /** The objectId the vSphere Client gives a host of the inventory. */
    public static String hostObjectId(String hostId) {
        return "urn:vmomi:HostSystem:" + hostId + ":" + VCenterStandIn.getInstance().getServerGuid();
    }

    public static void main(String[] args) throws Exception {
        Tomcat tomcat = start(Integer.getInteger("standin.port", 8080));
        System.out.println("vSphere Client stand-in: http://localhost:" + tomcat.getConnector().getLocalPort() + "/vsphere-client/");
        tomcat.getServer().await();
    }

    /** Starts the stand-ins and Tomcat on the port (0: any free one), from the project's root. */
    public static Tomcat start(int port) throws Exception {
        CimProviderStandIn.start();
        Tomcat tomcat = new Tomcat();
        tomcat.setPort(port);
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        tomcat.getConnector();
        Context plugin = tomcat.addWebapp(PLUGIN_PATH, new File("src/main/webapp").getAbsolutePath());
        plugin.addServletContainerInitializer((classes, servletContext) -> {
            GenericWebApplicationContext root = new GenericWebApplicationContext(servletContext);
            root.registerBean("userSessionService", UserSessionService.class, VsphereClientStandIn::userSessionService);
            root.refresh();
            servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
        }, null);
        Context client = tomcat.addContext("/vsphere-client", null);
        Tomcat.addServlet(client, "hosts", new HttpServlet() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
                response.setContentType("text/html;charset=utf-8");
                StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>vSphere Client</title></head>"
                        + "<body><h1>Hosts</h1><ul>");
                NodeList hosts = VCenterStandIn.getInstance().getHosts();
                for (int i = 0; i < hosts.getLength(); i++) {
                    Element host = (Element) hosts.item(i);
                    page.append("<li><a href=\"#\" onclick=\"sessionStorage['objectId']='")
                            .append(hostObjectId(host.getAttribute("id")))
                            .append("';document.getElementById('plugin').src='" + PLUGIN_PATH + "/index';return false;\">")
                            .append(host.getAttribute("name")).append("</a></li>");
                }
                page.append("</ul><iframe id=\"plugin\" style=\"width:100%;height:80vh\"></iframe></body></html>");
                response.getWriter().write(page.toString());
            }
        });
        client.addServletMappingDecoded("/", "hosts");
        tomcat.start();
        return tomcat;
    }
}
