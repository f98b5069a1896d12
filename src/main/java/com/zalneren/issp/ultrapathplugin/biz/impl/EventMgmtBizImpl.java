/*
 * Serves event-list queries for a host. queryEventList reads hostIp and hostSessionId from the
 * vCenter parameter map and hands them to an EventConnector, which runs the query and builds the
 * EventInfo list. A null map fails with CONNECT_TO_ESXI_FAILED before any connector call, and
 * connector BaseExceptions pass through unchanged.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.EventMgmtBiz;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.EventConnector;
import com.zalneren.issp.ultrapathplugin.entity.EventInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * <产品名称：存储基础软件 ISSP>. <功能描述：事件信息管理>
 * 
 * 
 */
@Component("eventMgmtBiz")
public class EventMgmtBizImpl implements EventMgmtBiz {

    private VmwareCommucationMgt vmwareCommucationMgt;

    /**
     * Created with the object; setEventConnector swaps it, and later queries use the new one.
     */
    private EventConnector eventConnector = new EventConnector();

    public VmwareCommucationMgt getVmwareCommucationMgt() {
        return vmwareCommucationMgt;
    }

    public void setVmwareCommucationMgt(
            VmwareCommucationMgt vmwareCommucationMgt) {
        this.vmwareCommucationMgt = vmwareCommucationMgt;
    }

    public EventConnector getEventConnector() {
        return eventConnector;
    }

    public void setEventConnector(EventConnector eventConnector) {
        this.eventConnector = eventConnector;
    }

    @Override
    public List<EventInfo> queryEventList(Map<String, String> vCenterPara)
            throws BaseException {
    	List<EventInfo> eventInfoList = null;
        // The result is whatever the connector returns; this method neither filters nor copies the
        // list.
        if (null != vCenterPara) {
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                eventInfoList = eventConnector.queryEventList(hostIp, hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
        } else {
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }
        return eventInfoList;
    }
}
