/*
 * Checks that /index redirects to the index page, and that a call whose objectId names host-99
 * instead of the host-10 in HOST fails with a message saying the host session could not be
 * obtained.
 */
package com.zalneren.issp.ultrapathplugin.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest {

    @Test
    public void indexRedirectsToTheIndexPage() throws Exception {
        PluginWebApp.mvc().perform(get("/index"))
                .andExpect(redirectedUrl("/vsphere-client/ultrapathplugin/resources/index.jsp"));
    }

    @Test
    public void objectIdNamingNoHostAnswersTheFaultsMessage() throws Exception {
        JSONObject reply = PluginWebApp.json(PluginWebApp.call("arraymanager/getArrayList",
                "urn:vmomi:HostSystem:host-99:6f1c2d3e-4a5b-46c7-8d9e-0a1b2c3d4e5f"));
        assertFalse(reply.getBoolean("success"));
        assertEquals("Failed to get the host session from vCenter.", reply.getString("errormsg"));
    }
}
