/*
 * Exercises the monitoring handlers (performance samples, I/O error and latency counters, status,
 * events, logs and their XLS exports) through the shared MockMvc app that PluginWebApp.mvc builds.
 * It reuses ok and rows from QueryJobsTest, so each call is posted for HOST and must report
 * success. export posts within a session the caller chooses and reads the reply as the first sheet
 * of an XLS workbook, while contains looks for a substring in one field of the returned rows.
 * Tests that disable a path or a controller re-enable it in a finally block, because every test
 * shares the one app and its provider state.
 */
package com.zalneren.issp.ultrapathplugin.web;

import static com.zalneren.issp.ultrapathplugin.web.PluginWebApp.HOST;
import static com.zalneren.issp.ultrapathplugin.web.PluginWebApp.call;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.ARRAY_SN;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.LUN_SN;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.ok;
import static com.zalneren.issp.ultrapathplugin.web.QueryJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Performance, reliability counters, status, events, logs and their exports, computed by the CIM
 * provider stand-in.
 */
public class MonitoringJobsTest {

    /**
     * call attaches a fresh session, and this swaps in the given one so that a csrf-token an
     * earlier GET stored in it is seen; params are read as name, value pairs.
     */
    static Sheet export(String handler, MockHttpSession session, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = call(handler, HOST).session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        byte[] xls = PluginWebApp.mvc().perform(request).andReturn().getResponse().getContentAsByteArray();
        // An empty body yields null instead of a parse failure, so a refused export, such as one
        // sent with a wrong token, can be asserted as null.
        return xls.length == 0 ? null : new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
    }

    /**
     * Matches by substring, not by equality as QueryJobsTest.row does; an empty array gives false.
     */
    static boolean contains(JSONArray rows, String key, String value) {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void choicesForThePerformancePage() throws Exception {
        // With arrayID 0 and ARRAY_SN the host lists four physical paths, the second LUN row is
        // LUN0_1, and the third logical path of vlun 1 has pathID 2.
        assertEquals(4, rows("performancemanager/getPhysicalPathForArray", "arrayID", "0", "arraySN", ARRAY_SN).length());
        assertEquals("LUN0_1", rows("performancemanager/getVlunForArray", "arrayID", "0", "arraySN", ARRAY_SN)
                .getJSONObject(1).getString("lunName"));
        assertEquals("2", rows("performancemanager/getLogicPathByLun", "vlunID", "1", "lunSN", LUN_SN)
                .getJSONObject(2).getString("pathID"));
    }

    @Test
    public void samplesOfPathsAndLunsChangeOverTime() throws Exception {
        JSONObject first = rows("performancemanager/monitorPhysicPathPerformance", "pathIds", "0;1", "intervalTime", "10").getJSONObject(0);
        // Waits over a second so the second sample is taken in a later second; assertNotEquals
        // with delta 0 then requires the read rate to have changed.
        Thread.sleep(1100);
        JSONObject second = rows("performancemanager/monitorPhysicPathPerformance", "pathIds", "0;1", "intervalTime", "10").getJSONObject(0);
        assertNotEquals(first.getDouble("ReadsPerSec"), second.getDouble("ReadsPerSec"), 0);
        assertEquals("1", rows("performancemanager/monitorLogicPathPerformance", "vlunId", "1", "pathIds", "0;1",
                "intervalTime", "20").getJSONObject(1).getString("pathID"));
        assertEquals(LUN_SN, rows("performancemanager/monitorVlunPerformance", "vlunId", "1", "intervalTime", "30")
                .getJSONObject(0).getString("lunWWN"));
        // json does not assert success, so the error reply can be read; intervals 10, 20 and 30
        // are accepted above, while 15 is refused.
        JSONObject badInterval = PluginWebApp.json(call("performancemanager/monitorPhysicPathPerformance", HOST),
                "pathIds", "0", "intervalTime", "15");
        assertEquals("Invalid paths or interval time.", badInterval.getString("errormsg"));
    }

    @Test
    public void performanceExportNeedsTheSessionsToken() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // Loading the performance page stores a csrf-token in this session, and the export must
        // send it back.
        PluginWebApp.mvc().perform(get("/performancemanager").session(session));
        String token = (String) session.getAttribute("csrf-token");
        JSONObject sample = rows("performancemanager/monitorPhysicPathPerformance", "pathIds", "2", "intervalTime", "10")
                .getJSONObject(0).put("OptTime", "2026-12-12 10:00:00");
        String result = new JSONArray().put(sample).toString();
        // A wrong token gets an empty body, so export returns null.
        assertEquals(null, export("performancemanager/exportResult", session, "csrf-token", "wrong", "result", result, "monitorType", "1"));
        // The token is read again after the refused call, so the second export sends whatever the
        // session holds at that point.
        token = (String) session.getAttribute("csrf-token");
        Sheet sheet = export("performancemanager/exportResult", session, "csrf-token", token, "result", result, "monitorType", "1");
        // Row 0 is the header, so the first data row's second cell must carry the sample's
        // ReadsPerSec exactly.
        assertEquals(sample.getDouble("ReadsPerSec"), sheet.getRow(1).getCell(1).getNumericCellValue(), 0);
    }

    @Test
    public void ioCountersAndTheirClearing() throws Exception {
        assertEquals(4, rows("arraymodulemanager/getIOError").length());
        assertTrue(rows("arraymodulemanager/getIOLatency").getJSONObject(0).has("maxLatency"));
        assertEquals(4, rows("arraymodulemanager/getLunsIOErrorById", "lunID", "1", "lunSN", LUN_SN).length());
        Thread.sleep(1100);
        ok("arraymodulemanager/clearPathStatistic", "pathIds", "0");
        JSONObject latency = rows("arraymodulemanager/getLunsIOLatencyById", "lunID", "1", "lunSN", LUN_SN).getJSONObject(0);
        assertEquals("0", latency.getString("pathID"));
        assertEquals("300", latency.getString("maxLatency"));
    }

    @Test
    public void statusEventsAndLogsOfADisabledPathWithTheirFiltersAndExports() throws Exception {
        // Sending 0 disables path 1; the finally block sends 1 so path 1 is enabled again for
        // other tests even when an assertion fails.
        ok("arraymodulemanager/startOrForbiddenPhysicsPath", "pathId", "1", "startOrForbidden", "0");
        try {
            assertTrue(contains(rows("statusmanager/getStatusList"), "type", "Path disabled"));
            // Status level 24 includes Path disabled and level 23 leaves it out; for events, level
            // 3 includes Path failed and level 1 does not.
            assertTrue(contains(rows("statusmanager/getStatusListByArrayLevel", "arraySN", ARRAY_SN, "level", "24"), "type", "Path disabled"));
            assertFalse(contains(rows("statusmanager/getStatusListByArrayLevel", "arraySN", ARRAY_SN, "level", "23"), "type", "Path disabled"));
            assertTrue(contains(rows("eventmanager/getEventData"), "eventType", "Path failed"));
            assertTrue(contains(rows("eventmanager/getFilteredEventData", "arraySN", ARRAY_SN, "level", "3"), "eventType", "Path failed"));
            assertFalse(contains(rows("eventmanager/getFilteredEventData", "arraySN", ARRAY_SN, "level", "1"), "eventType", "Path failed"));
            assertTrue(contains(rows("logmanager/getLogData"), "logDes", "Enable or disable path 1"));
            assertFalse(contains(rows("logmanager/getFilteredLogData", "level", "1"), "logDes", "Enable or disable path 1"));
            // These exports use a new session and no csrf-token parameter, unlike the performance
            // export.
            MockHttpSession session = new MockHttpSession();
            assertEquals("Path disabled", export("statusmanager/exportResult", session).getRow(1).getCell(2).getStringCellValue());
            // getLastRowNum is zero-based, so with the header in row 0, n data rows end at row n:
            // at least one row per event, exactly one per log entry.
            assertTrue(export("eventmanager/exportResult", session).getLastRowNum() >= rows("eventmanager/getEventData").length());
            Sheet logs = export("logmanager/exportResult", session);
            assertEquals(rows("logmanager/getLogData").length(), logs.getLastRowNum());
            assertEquals("Set the intermittent IO error threshold to 20%", logs.getRow(1).getCell(2).getStringCellValue());
        } finally {
            ok("arraymodulemanager/startOrForbiddenPhysicsPath", "pathId", "1", "startOrForbidden", "1");
        }
        // Status 0 disables controller 1 of array 0 and the finally block restores it with 1;
        // while it is off, statuses of the single-controller type are expected.
        ok("arraymodulemanager/startOrForbiddenController", "arrayId", "0", "arraySN", ARRAY_SN, "controllerId", "1", "status", "0");
        try {
            String single = "LUN through a single controller";
            int inGrid = 0;
            String descs = "";
            for (Object row : rows("statusmanager/getStatusList")) {
                JSONObject status = (JSONObject) row;
                if (single.equals(status.getString("type"))) {
                    inGrid++;
                    descs += status.getString("desc");
                    assertFalse((status.getString("desc") + status.getString("detail")).contains("{"));
                }
            }
            int inExport = 0;
            // Walks every sheet row, header included, and joins each row's cell text; each
            // matching row needs a column 3 text found among the grid descriptions.
            for (Row row : export("statusmanager/exportResult", new MockHttpSession())) {
                String text = "";
                for (Cell cell : row) {
                    text += cell.toString();
                }
                if (text.contains(single)) {
                    inExport++;
                    assertFalse(text.contains("{"));
                    assertTrue(text, descs.contains(row.getCell(3).getStringCellValue()));
                }
            }
            assertTrue(inGrid > 0);
            // The export must hold exactly as many such rows as the grid, and the grid at least
            // one.
            assertEquals(inGrid, inExport);
        } finally {
            ok("arraymodulemanager/startOrForbiddenController", "arrayId", "0", "arraySN", ARRAY_SN, "controllerId", "1", "status", "1");
        }
        // Level 9 is refused, while 23 and 24 above are accepted.
        JSONObject badLevel = PluginWebApp.json(call("statusmanager/getStatusListByArrayLevel", HOST), "arraySN", ARRAY_SN, "level", "9");
        assertEquals("Invalid array or level.", badLevel.getString("errormsg"));
    }
}
