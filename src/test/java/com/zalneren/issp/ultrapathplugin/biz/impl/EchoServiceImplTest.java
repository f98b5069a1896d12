/*
 * Runs EchoServiceImpl for the test host with the user session service from VsphereClientStandIn.
 * The instance initializer sets that service for every test, since each test gets its own
 * instance.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.zalneren.issp.ultrapathplugin.web.PluginWebApp;

import java.util.Map;

import org.junit.Test;

import standin.VsphereClientStandIn;

public class EchoServiceImplTest {

    private final EchoServiceImpl echoService = new EchoServiceImpl();

    {
        echoService.setUserSessionService(VsphereClientStandIn.userSessionService());
    }

    @Test
    public void resolvesHostToAddressTicketAndUser() throws Exception {
        Map<String, String> host = echoService.getHostSession(PluginWebApp.HOST);
        assertEquals("127.0.0.1", host.get("hostIp"));
        assertEquals("administrator@vsphere.local", host.get("loginUserName"));
        assertFalse(host.get("hostSessionId").isEmpty());
        // Two calls must yield different session ids, one ticket per call.
        assertNotEquals(host.get("hostSessionId"), echoService.getHostSession(PluginWebApp.HOST).get("hostSessionId"));
    }

    @Test
    public void mapsEachDiskOfTheVmfsDatastoresToItsDatastore() throws Exception {
        Map<String, String> disks = echoService.getHostLunDatastore(PluginWebApp.HOST);
        // The test host has three disks in VMFS datastores; two of them are checked by name.
        assertEquals(3, disks.size());
        assertEquals("datastore1", disks.get("naa.6a0b0c0d0e0f00010000000000000002"));
        assertEquals("datastore2", disks.get("naa.6a0b0c0d0e0f00020000000000000001"));
    }
}
