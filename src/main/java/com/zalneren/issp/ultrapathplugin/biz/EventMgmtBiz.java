/*
 * Declares one query that returns the host's event log as EventInfo entries; failures surface as
 * BaseException.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.entity.EventInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.util.List;
import java.util.Map;

/**
 * Business interface: event logs of the host.
 */
public interface EventMgmtBiz {
    public List<EventInfo> queryEventList(Map<String, String> vCenterPara) throws BaseException;
}
