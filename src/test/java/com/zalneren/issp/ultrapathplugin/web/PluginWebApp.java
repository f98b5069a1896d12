package com.zalneren.issp.ultrapathplugin.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.vmware.vise.usersession.UserSessionService;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.util.HtmlUtils;

import standin.CimProviderStandIn;
import standin.VsphereClientStandIn;

/**
 * The plug-in web app as the vSphere Client stand-in runs it: its own Spring configuration under
 * a root context that holds the user session service, with the CIM provider stand-in started.
 */
public final class PluginWebApp {

    /**
     * All calls name this host's objectId.
     */
    public static final String HOST = VsphereClientStandIn.hostObjectId("host-10");

    private static MockMvc mockMvc;

    private PluginWebApp() {
    }

    public static synchronized MockMvc mvc() throws Exception {
        if (null == mockMvc) {
            CimProviderStandIn.start();
            MockServletContext servletContext = new MockServletContext("src/main/webapp",
                    new org.springframework.core.io.FileSystemResourceLoader());
            // The root context holds only userSessionService. The XML context is its child, so its
            // beans find that service in the parent.
            GenericWebApplicationContext root = new GenericWebApplicationContext(servletContext);
            root.registerBean("userSessionService", UserSessionService.class, VsphereClientStandIn::userSessionService);
            root.refresh();
            XmlWebApplicationContext context = new XmlWebApplicationContext();
            context.setParent(root);
            context.setServletContext(servletContext);
            context.setConfigLocation("/WEB-INF/spring/ultrapathplugin-servlet.xml");
            context.refresh();
            mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
        }
        return mockMvc;
    }

    /** A POST to a handler for the host's objectId, encoded as the pages encode it. */
    public static MockHttpServletRequestBuilder call(String handler, String objectId) {
        String encoded = URLEncoder.encode(objectId, StandardCharsets.UTF_8);
        // Each call gets a fresh session, so no session state carries between calls.
        return post("/" + handler + "/{objectId}", encoded).session(new MockHttpSession());
    }

    /** Sends the request and reads the reply as a page does: unescaped, then parsed. */
    public static JSONObject json(MockHttpServletRequestBuilder request, String... params) throws Exception {
        // A trailing name without a value is ignored.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        String text = mvc().perform(request).andReturn().getResponse().getContentAsString();
        // The handlers HTML-escape the JSON, so it is unescaped before parsing.
        return new JSONObject(HtmlUtils.htmlUnescape(text));
    }
}
