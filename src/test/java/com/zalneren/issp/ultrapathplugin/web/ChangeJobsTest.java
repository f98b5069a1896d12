/*
 * Sends each change job's form parameters for the test host through PluginWebApp and the helpers
 * of QueryJobsTest, then reads the effect back through the matching query job. Several tests put
 * shared state back before they end, by sending the global form again unaltered or by enabling or
 * resetting what they disabled. ALL_ARRAY_CFG holds the full global form, and with() derives
 * altered copies of it.
 */
package com.zalneren.issp.ultrapathplugin.web;

import static com.zalneren.issp.ultrapathplugin.web.PluginWebApp.HOST;
import static com.zalneren.issp.ultrapathplugin.web.PluginWebApp.call;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.ok;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.row;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The jobs that change the host's state, each checked through the query that shows the change.
 * They work on array B and its LUNs, so the query tests keep their values.
 */
public class ChangeJobsTest {

    /**
     * Array B's serial number, sent with array id 1 wherever a job asks for an array id.
     */
    static final String ARRAY_SN = "2102351234567890B002";

    /**
     * Serial number of the LUN that the LUN jobs send with LUN id 3.
     */
    static final String LUN_SN = "6a0b0c0d0e0f00020000000000000002";

    /**
     * Flat name and value pairs of the whole global form, holding the values the configuration is
     * put back to; the query jobs answer with their own field names, such as RetryNum for
     * retryNum.
     */
    static final String[] ALL_ARRAY_CFG = {"balanceMode", "1", "balanceAlgorithm", "1", "switchLun", "1",
        "continuumIONum", "150", "ioSuspensionTime", "60", "virtualDiskOverTime", "1800", "retryNum", "10",
        "retryTime", "3", "idleIntervalTime", "1", "failureIntervalTime", "10", "failbackDelayTime", "600",
        "ioSeparateOverTime", "1800", "ioSeparateOverTimeMax", "1", "overtimrPathRecoveryTime", "1800",
        "ioDiscreteSeparateTime", "300", "ioDiscreteSeparateMinNum", "5000", "ioDiscreteErrorPercent", "20",
        "discretePathRecoveryTime", "1800", "failureDiscreteTime", "1800", "failureDiscreteNum", "3",
        "intermissionPathRecoveryTime", "1800", "highLatencyDegradedTime", "300",
        "highLatencyDegradedThreshold", "1000", "highLatencyDegradedRecovery", "1800", "hcMode", "0",
        "hcLBMode", "0", "hcMaster", "2102351234567890A001", "hcSplitSizeNum", "64", "hcSplitSizeDanwei", "KB",
        "isEsxiVersionSupportIoLatency", "0", "IoLatencyThreshold", "30000"};

    /**
     * Copies params and, for each name and value pair in changes, replaces the value that follows
     * that name in the copy.
     */
    static String[] with(String[] params, String... changes) {
        List<String> list = new ArrayList<>(Arrays.asList(params));
        for (int i = 0; i < changes.length; i += 2) {
            // For example, with(ALL_ARRAY_CFG, retryNum, 12) finds retryNum, and the next slot,
            // holding 10, becomes 12. A name not in params gives indexOf -1, so slot 0, the first
            // name, is overwritten instead.
            list.set(list.indexOf(changes[i]) + 1, changes[i + 1]);
        }
        return list.toArray(new String[0]);
    }

    /**
     * Returns the row among array B's controllers whose realId equals id; the request also carries
     * DrvierInterface 1.
     */
    static JSONObject controller(String id) throws Exception {
        return row(rows("arraymodulemanager/getArrayControllers", "arrayID", "1", "arraySN", ARRAY_SN,
                "DrvierInterface", "1"), "realId", id);
    }

    /**
     * Returns the row among array B's physical paths whose physicsPathID equals id, or null when
     * none does, as the deletion check expects.
     */
    static JSONObject physicalPath(String id) throws Exception {
        return row(rows("arraymodulemanager/getArrayPhysicsPaths", "arrayID", "1", "arraySN", ARRAY_SN), "physicsPathID", id);
    }

    static JSONObject lun() throws Exception {
        return rows("arraymodulemanager/getLunsById", "lunID", "3", "lunSN", LUN_SN).getJSONObject(0);
    }

    @Test
    public void globalConfigurationAndIoLatencyThreshold() throws Exception {
        // Two values changed in one post must both show in the combined configuration and
        // threshold query.
        ok("arraymanager/setAllArrayCfg", with(ALL_ARRAY_CFG, "IoLatencyThreshold", "25000", "retryNum", "12"));
        JSONObject cfg = ok("arraymanager/getAllArrayCfgAndIoLatencyThreshold");
        assertEquals("25000", cfg.getString("IoLatencyThreshold"));
        assertEquals("12", cfg.getString("RetryNum"));
        // Sending the unaltered form puts the threshold back to 30000, which the next line checks.
        ok("arraymanager/setAllArrayCfg", ALL_ARRAY_CFG);
        assertEquals("30000", ok("arraymanager/getAllArrayCfgAndIoLatencyThreshold").getString("IoLatencyThreshold"));
    }

    @Test
    public void singleArrayConfigurationAndItsClearing() throws Exception {
        // This job's array key is arayId, as spelled here, while the get and clear jobs take
        // arrayId.
        ok("arraymanager/setSingleArrayCfg", "arayId", "1", "arraySN", ARRAY_SN, "balanceMode", "0",
                "balanceAlgorithm", "2", "switchLun", "0", "continuumIONum", "300", "ioSuspensionTime", "90",
                "virtualDiskOverTime", "1900");
        JSONObject cfg = ok("arraymanager/getSingleArrayCfg", "arrayId", "1", "arraySN", ARRAY_SN);
        assertEquals("300", cfg.getString("ContinuumIONum"));
        // balanceAlgorithm 2 in the form is read back as LoadBalancePolicy 2.
        assertEquals("2", cfg.getString("LoadBalancePolicy"));
        // Once the array's own settings are cleared, its values must match the global ones; two
        // fields are compared.
        ok("arraymanager/clearArrayCfg", "arrayId", "1", "arraySN", ARRAY_SN);
        JSONObject global = ok("arraymanager/getAllArrayCfg");
        cfg = ok("arraymanager/getSingleArrayCfg", "arrayId", "1", "arraySN", ARRAY_SN);
        assertEquals(global.getString("ContinuumIONum"), cfg.getString("ContinuumIONum"));
        assertEquals(global.getString("VlunIoTimeoutTime"), cfg.getString("VlunIoTimeoutTime"));
    }

    @Test
    public void lunConfigurationHyperMetroAndClearing() throws Exception {
        ok("arraymodulemanager/setSingleLunCfg", "lunId", "3", "lunSN", LUN_SN, "vLunType", "0", "balanceMode", "1",
                "balanceAlgorithm", "1", "switchLun", "0", "continuumIONum", "250", "ioSuspensionTime", "70",
                "virtualDiskOverTime", "1900");
        assertEquals("250", ok("arraymodulemanager/getSingleLunCfg", "lunId", "3", "lunSN", LUN_SN).getString("ContinuumIONum"));
        // hcMasterArraySN names the master array by serial number, and hcSplitSize 256 must read
        // back unchanged.
        ok("arraymodulemanager/setHcCfg", "lunId", "3", "lunSN", LUN_SN, "hcMode", "1", "hcLBMode", "0",
                "hcMasterArraySN", ARRAY_SN, "hcSplitSize", "256");
        JSONObject hc = ok("arraymodulemanager/getLunDetailsForHc", "lunId", "3", "lunSN", LUN_SN);
        assertEquals("1", hc.getString("hcMode"));
        assertEquals("256", hc.getString("hcSplitSize"));
        // The clear job takes vlunId, whereas the other LUN jobs take lunId.
        ok("arraymodulemanager/clearLunCfg", "vlunId", "3", "lunSN", LUN_SN);
        // After clearing, the LUN's value falls back to the global one.
        assertEquals(ok("arraymanager/getAllArrayCfg").getString("ContinuumIONum"),
                ok("arraymodulemanager/getSingleLunCfg", "lunId", "3", "lunSN", LUN_SN).getString("ContinuumIONum"));
    }

    @Test
    public void lunSwitchingMovesTheWorkBackToTheOwningController() throws Exception {
        // Switches this LUN alone; afterwards its working controller must be the one it is
        // attached to.
        ok("arraymodulemanager/switchLunForSingleLun", "switchId", "1", "lunSN", LUN_SN);
        JSONObject lun = lun();
        assertEquals(lun.getString("lunAttachController"), lun.getString("lunWorkingController"));
        // Then the same switch runs for array B and for all arrays, after which every listed LUN
        // must sit on its attached controller.
        ok("arraymanager/switchLunForSingleArray", "switchId", "1", "arraySN", ARRAY_SN);
        ok("arraymanager/switchLunForAllArray");
        JSONArray all = rows("arraymodulemanager/getAllLuns");
        for (int i = 0; i < all.length(); i++) {
            assertEquals(all.getJSONObject(i).getString("lunAttachController"), all.getJSONObject(i).getString("lunWorkingController"));
        }
    }

    @Test
    public void controllersAndTheirPaths() throws Exception {
        // location 1 reads back as Remote, and this test leaves controller 0 there.
        ok("arraymodulemanager/setControllerLocation", "arrayId", "1", "arraySN", ARRAY_SN, "controllerId", "0", "location", "1");
        assertEquals("Remote", controller("0").getString("controllerLocation"));
        // status 0 disables controller 1, and path 6 shows Disabled along with it.
        ok("arraymodulemanager/startOrForbiddenController", "arrayId", "1", "arraySN", ARRAY_SN, "controllerId", "1", "status", "0");
        assertEquals("Disabled", controller("1").getString("controllerStatus"));
        assertEquals("Disabled", physicalPath("6").getString("status"));
        // pathIds is a semicolon-separated list, and the results follow its order: path 7 is
        // deleted, and path 5 is refused because its controller is online.
        JSONObject deleted = ok("arraymodulemanager/delPhysicsPath", "pathIds", "7;5");
        assertEquals("Succeeded", deleted.getJSONArray("resultList").getJSONObject(0).getString("result"));
        assertEquals("The path belongs to an online controller and cannot be deleted.",
                deleted.getJSONArray("resultList").getJSONObject(1).getString("result"));
        assertEquals(null, physicalPath("7"));
        // Enabling controller 1 again brings path 6 back to Normal.
        ok("arraymodulemanager/startOrForbiddenController", "arrayId", "1", "arraySN", ARRAY_SN, "controllerId", "1", "status", "1");
        assertEquals("Normal", physicalPath("6").getString("status"));
    }

    @Test
    public void physicalPathsDisabledCheckedResetAndCleared() throws Exception {
        ok("arraymodulemanager/startOrForbiddenPhysicsPath", "pathId", "4", "startOrForbidden", "0");
        assertEquals("Disabled", physicalPath("4").getString("status"));
        // The results follow the list order: the check on disabled path 4 fails, while the one on
        // path 5 succeeds and its health then reads Succeeded.
        JSONObject check = ok("arraymodulemanager/checkPhysicsPath", "pathIds", "4;5");
        assertEquals("The operation on the path failed.", check.getJSONArray("resultList").getJSONObject(0).getString("result"));
        assertEquals("Succeeded", check.getJSONArray("resultList").getJSONObject(1).getString("result"));
        assertEquals("Succeeded", physicalPath("5").getString("health"));
        // Resetting returns path 4 to Normal, undoing the disable above.
        ok("arraymodulemanager/resetPhysicsPathToNormal", "pathId", "4");
        assertEquals("Normal", physicalPath("4").getString("status"));
        JSONObject cleared = ok("arraymodulemanager/clearPathStatistic", "pathIds", "4");
        assertEquals("Succeeded", cleared.getJSONArray("resultList").getJSONObject(0).getString("result"));
        ok("arraymanager/clearIOCount");
    }

    @Test
    public void validationRejectsOutOfRangeSettingsAndBadPathLists() throws Exception {
        // Each pair replaces one value of the valid form with a rejected one, and the reply must
        // report success false. Compared with the defaults: ioDiscreteSeparateMinNum 4999 is below
        // 5000, retryTime 11 is above 3, ioSeparateOverTime 59 is below 1800, balanceMode is 2
        // instead of 1, and the unit is GB instead of KB.
        for (String[] bad : new String[][] {{"ioDiscreteSeparateMinNum", "4999"}, {"retryTime", "11"},
                {"ioSeparateOverTime", "59"}, {"balanceMode", "2"}, {"hcSplitSizeDanwei", "GB"}}) {
            // The form is posted through call and json so the reply can be read whether or not it
            // succeeds.
            JSONObject reply = PluginWebApp.json(call("arraymanager/setAllArrayCfg", HOST), with(ALL_ARRAY_CFG, bad));
            assertFalse(bad[0], reply.getBoolean("success"));
        }
        // A non-numeric entry and an empty list get different error messages.
        JSONObject badList = PluginWebApp.json(call("arraymodulemanager/checkPhysicsPath", HOST), "pathIds", "4;x");
        assertEquals("Invalid parameters. The session has ended.", badList.getString("errormsg"));
        JSONObject empty = PluginWebApp.json(call("arraymodulemanager/checkPhysicsPath", HOST), "pathIds", "");
        assertEquals("Select at least one path.", empty.getString("errormsg"));
        // balanceMode 0 reads back as LoadBalanceMode 1, and the default 1 reads back as 0, so the
        // values are inverted between form and query.
        ok("arraymanager/setAllArrayCfg", with(ALL_ARRAY_CFG, "balanceMode", "0"));
        assertEquals("1", ok("arraymanager/getAllArrayCfg").getString("LoadBalanceMode"));
        // Sending the unaltered form again puts the default back.
        ok("arraymanager/setAllArrayCfg", ALL_ARRAY_CFG);
        assertEquals("0", ok("arraymanager/getAllArrayCfg").getString("LoadBalanceMode"));
    }
}
