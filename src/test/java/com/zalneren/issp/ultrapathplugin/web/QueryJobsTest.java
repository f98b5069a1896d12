/*
 * Checks the query handlers against fixed values held by the CIM provider that PluginWebApp.mvc
 * starts, posting each call for HOST. ok sends a request through PluginWebApp.json and fails the
 * test unless success is true, and rows then takes the reply's rows array. MonitoringJobsTest
 * reuses both helpers along with ARRAY_SN and LUN_SN. Array handlers get arrayID or arrayId 0 with
 * ARRAY_SN, and LUN handlers get lunID or lunId 1 with LUN_SN. The last test shows how a
 * non-numeric id, a blank serial and ids the host does not have are answered.
 */
package com.zalneren.issp.ultrapathplugin.web;

import static com.zalneren.issp.ultrapathplugin.web.PluginWebApp.HOST;
import static com.zalneren.issp.ultrapathplugin.web.PluginWebApp.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The query jobs, through the web app's own configuration, the vCenter stand-in and the CIM
 * provider stand-in: each answers with the values of the stand-in's state file.
 */
public class QueryJobsTest {

    static final String ARRAY_SN = "2102351234567890A001";

    static final String LUN_SN = "6a0b0c0d0e0f00010000000000000002";

    /**
     * The whole reply is the assertion message, so a failing call shows its errormsg; call gives
     * each request a new session.
     */
    static JSONObject ok(String handler, String... params) throws Exception {
        JSONObject reply = PluginWebApp.json(call(handler, HOST), params);
        assertTrue(reply.toString(), reply.getBoolean("success"));
        return reply;
    }

    /**
     * getJSONArray throws if the reply has no rows array, even when success is true.
     */
    static JSONArray rows(String handler, String... params) throws Exception {
        return ok(handler, params).getJSONArray("rows");
    }

    /** The first row whose key has the value, or null. */
    static JSONObject row(JSONArray rows, String key, String value) {
        // Compares exactly, unlike MonitoringJobsTest.contains; optString keeps rows that lack the
        // key from throwing.
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.getJSONObject(i).optString(key))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void versions() throws Exception {
        assertEquals("21.06.084", ok("index/getVersion").getString("kernelVersion"));
        assertEquals("21.6.3", ok("index/getVersionForProduct").getString("vSphereProductVersion"));
        // Each value here is compared as a string, so 21.06.084 must keep its leading zero.
        assertEquals("0", ok("index/chekVersionForSupportedFeatures").getString("isEsxiVersionSupportIoLate"));
    }

    @Test
    public void arrayLists() throws Exception {
        assertEquals("Array-B", rows("arraymanager/getArrayList").getJSONObject(1).getString("arrayName"));
        assertEquals(ARRAY_SN, rows("arraymanager/getArrayOptionList").getJSONObject(0).getString("arraySN"));
    }

    @Test
    public void arrayConfigurations() throws Exception {
        assertEquals("100", ok("arraymanager/getSingleArrayCfg", "arrayId", "0", "arraySN", ARRAY_SN).getString("ContinuumIONum"));
        assertEquals("600", ok("arraymanager/getAllArrayCfg").getString("FailBackTime"));
        assertEquals("30000", ok("arraymanager/getAllArrayCfgAndIoLatencyThreshold").getString("IoLatencyThreshold"));
    }

    @Test
    public void controllersAndPhysicalPaths() throws Exception {
        // DrvierInterface is passed as spelled; the second controller row is 0B, located Remote.
        JSONObject controller = rows("arraymodulemanager/getArrayControllers", "arrayID", "0", "arraySN", ARRAY_SN,
                "DrvierInterface", "0").getJSONObject(1);
        assertEquals("0B", controller.getString("controllerID"));
        assertEquals("Remote", controller.getString("controllerLocation"));
        JSONArray paths = rows("arraymodulemanager/getArrayPhysicsPaths", "arrayID", "0", "arraySN", ARRAY_SN);
        assertEquals(4, paths.length());
        assertEquals("21000024ff4b8010", paths.getJSONObject(1).getString("initiator"));
    }

    @Test
    public void lunLists() throws Exception {
        JSONArray all = rows("arraymodulemanager/getAllLuns");
        assertEquals(4, all.length());
        assertEquals("datastore2", all.getJSONObject(2).getString("lunDataStore"));
        assertEquals("20.00 GB", rows("arraymodulemanager/getArrayLuns", "arrayID", "0", "arraySN", ARRAY_SN)
                .getJSONObject(1).getString("lunCapability"));
        assertEquals("LUN0_1", rows("arraymodulemanager/getLunsById", "lunID", "1", "lunSN", LUN_SN)
                .getJSONObject(0).getString("lunName"));
    }

    @Test
    public void lunPathsDetailsAndConfiguration() throws Exception {
        // The fourth path of LUN 1 is named vmhba3:C0:T1:L2, and the HC details return the LUN
        // serial as vlunSN.
        assertEquals("vmhba3:C0:T1:L2", rows("arraymodulemanager/getLunPaths", "lunID", "1", "lunSN", LUN_SN)
                .getJSONObject(3).getString("pathName"));
        assertEquals(LUN_SN, ok("arraymodulemanager/getLunDetailsForHc", "lunId", "1", "lunSN", LUN_SN).getString("vlunSN"));
        assertEquals("1800", ok("arraymodulemanager/getSingleLunCfg", "lunId", "1", "lunSN", LUN_SN).getString("VlunIoTimeoutTime"));
    }

    @Test
    public void handlersRejectBadIdsAndShowTheHostsReturnCode() throws Exception {
        // A non-numeric lunID gets the invalid-parameters message; arrayID 7 and lunId 9 instead
        // get the message that the object does not exist on the host.
        JSONObject nonNumeric = PluginWebApp.json(call("arraymodulemanager/getLunPaths", HOST), "lunID", "x1", "lunSN", LUN_SN);
        assertEquals("Invalid parameters. The session has ended.", nonNumeric.getString("errormsg"));
        JSONObject blank = PluginWebApp.json(call("arraymanager/getSingleArrayCfg", HOST), "arrayId", "0", "arraySN", " ");
        assertFalse(blank.getBoolean("success"));
        JSONObject unknown = PluginWebApp.json(call("arraymodulemanager/getArrayPhysicsPaths", HOST),
                "arrayID", "7", "arraySN", ARRAY_SN);
        assertFalse(unknown.getBoolean("success"));
        assertEquals("The object does not exist on the host.", unknown.getString("errormsg"));
        JSONObject unknownLun = PluginWebApp.json(call("arraymodulemanager/getSingleLunCfg", HOST), "lunId", "9", "lunSN", LUN_SN);
        assertEquals("The object does not exist on the host.", unknownLun.getString("errormsg"));
    }
}
