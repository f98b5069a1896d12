/*
 * Exercises XMLParser both ways: a reply with a return code and repeated entity elements, a reply
 * with only a header, and a request written out and read back.
 */
package com.zalneren.issp.ultrapathplugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalneren.issp.ultrapathplugin.connection.MsgBody;
import com.zalneren.issp.ultrapathplugin.connection.Request;
import com.zalneren.issp.ultrapathplugin.connection.Response;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;

import org.junit.Test;

public class XMLParserTest {

    @Test
    public void readsReturnCodeAndListsOfEntities() {
        // The two ArrayInfo elements become a two-entry list, and the VLUNInfo keeps its two
        // LogicPathInfo children as its path list.
        Response response = XMLParser.parseResponse("<UltraPath><MsgHeader><RetCode>0</RetCode></MsgHeader><MsgBody>"
                + "<ArrayInfo><ArrayId>0</ArrayId><ArraySN>SN-A</ArraySN></ArrayInfo>"
                + "<ArrayInfo><ArrayId>1</ArrayId><ArraySN>SN-B</ArraySN></ArrayInfo>"
                + "<PhysicPathInfo><PathId>3</PathId><PathState>0</PathState></PhysicPathInfo>"
                + "<VLUNInfo><VLUNId>7</VLUNId><VLUNCapacity>1024</VLUNCapacity>"
                + "<LogicPathInfo><PathId>3</PathId></LogicPathInfo><LogicPathInfo><PathId>4</PathId></LogicPathInfo>"
                + "</VLUNInfo></MsgBody></UltraPath>");
        assertEquals(0, response.getMsgHeader().getRetCode());
        MsgBody body = response.getMsgBody();
        assertEquals(2, body.getArrayInfoList().size());
        assertEquals("SN-B", body.getArrayInfoList().get(1).getArraySN());
        assertEquals("3", body.getPhysicsPathInfoList().get(0).getPathId());
        // VLUNCapacity arrives as the text 1024 and is read as a Double.
        assertEquals(Double.valueOf(1024), body.getVlunInfoList().get(0).getVlunCapacity());
        assertEquals("4", body.getVlunInfoList().get(0).getPathList().get(1).getPathId());
        // The reply has no controller elements, so that list stays null rather than empty.
        assertNull(body.getControllerInfoList());
    }

    @Test
    public void readsNonZeroReturnCodeWithoutBody() {
        // A header-only reply leaves the body null, while the non-zero code is still read.
        Response response = XMLParser.parseResponse("<UltraPath><MsgHeader><RetCode>17</RetCode></MsgHeader></UltraPath>");
        assertEquals(17, response.getMsgHeader().getRetCode());
        assertNull(response.getMsgBody());
    }

    @Test
    public void writesRequestWithOpCodeAndEntities() {
        // The third argument is the op code and the second is the interface version, as the reads
        // below confirm.
        Request request = new Request("1", "1.0", 110);
        ArrayInfo arrayInfo = new ArrayInfo();
        arrayInfo.setArrayId("1");
        arrayInfo.setArraySN("SN-B");
        request.setArrayInfo(arrayInfo);
        PhysicPathInfo path = new PhysicPathInfo();
        path.setPathId("3");
        request.setPhysicPathInfo(path);
        String xml = XMLParser.parseRequest(request);
        // The XML is read back with the shared XStream rather than parseResponse, because it holds
        // a Request.
        Request read = (Request) XStreamFactory.getInstance().fromXML(xml);
        assertEquals(110, read.getOpCode());
        assertEquals("1.0", read.getInterfaceVersion());
        assertEquals("SN-B", read.getArrayInfo().getArraySN());
        assertEquals("3", read.getPhysicPathInfo().getPathId());
    }
}
