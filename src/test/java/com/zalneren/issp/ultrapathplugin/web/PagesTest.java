/*
 * Sends a GET without a session to each handler in PAGE_HANDLERS and checks that the URL it
 * redirects to names a file under src/main/webapp. Each handler must redirect, because a null
 * target stops the loop with an exception before the file check.
 */
package com.zalneren.issp.ultrapathplugin.web;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.File;

import org.junit.Test;

/**
 * Every page a controller redirects to is in the web app.
 */
public class PagesTest {

    private static final String[] PAGE_HANDLERS = {"index", "index/msgPage", "arraymanager",
        "arraymanager/configSingleArray", "arraymanager/singleArrayAdvancedCfg", "arraymanager/configAllArray",
        "arraymanager/allArrayBasicAdvancedCfg", "arraymanager/continueIoNumCfg", "arraymodulemanager/continueIoNumCfg",
        "vlunmanager", "arraymodulemanager/configLun", "arraymodulemanager/singleLunAdvancedCfg",
        "arraymodulemanager/configHc", "arraymodulemanager/viewLunPaths", "arraymodulemanager/ctrlVisNodeCfg",
        "arraymodulemanager/ctrlStatusCfg", "arraymodulemanager/healthCheck", "arraymodulemanager/checkPathResult",
        "arraymodulemanager/delPhisicsPathResult", "arraymodulemanager/clearPathStatisticResult",
        "arraymodulemanager/globalIOError", "arraymodulemanager/globalIOLatency", "performancemanager",
        "performancemanager/selectPhysicalPath", "performancemanager/selectLun", "performancemanager/selectLogicPathForLun",
        "statusmanager", "eventmanager", "logmanager", "blank", "timeout", "userValid", "userValidFailed",
        "pluginmgmt/successClose", "pluginmgmt/regplugin", "pluginmgmt/unregplugin", "login/vanlidateImage"};

    @Test
    public void everyRedirectTargetIsInTheWebApp() throws Exception {
        for (String handler : PAGE_HANDLERS) {
            String target = PluginWebApp.mvc().perform(get("/" + handler)).andReturn().getResponse().getRedirectedUrl();
            // The context prefix and everything from the first ';' are removed, so
            // /vsphere-client/ultrapathplugin/resources/index.jsp is looked up as
            // src/main/webapp/resources/index.jsp; the message names the handler and its target.
            assertTrue(handler + " -> " + target, new File("src/main/webapp"
                    + target.replace("/vsphere-client/ultrapathplugin", "").replaceAll(";.*", "")).isFile());
        }
    }
}
