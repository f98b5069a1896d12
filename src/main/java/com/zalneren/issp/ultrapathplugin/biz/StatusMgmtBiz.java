/*
 * Declares one query that returns the host's running status as StatusInfo entries; failures
 * surface as BaseException.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.entity.StatusInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.util.List;
import java.util.Map;

/**
 * Business interface: running status of the host.
 */
public interface StatusMgmtBiz {
    public List<StatusInfo> queryStatusList(Map<String, String> vCenterPara) throws BaseException;
}
