/*
 * Declares one query for operation log entries as OptLogInfo, taking a language string besides
 * vCenterPara; failures surface as BaseException.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.entity.OptLogInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.util.List;
import java.util.Map;

/**
 * Business interface: operation logs of the host.
 */
public interface LogMgmtBiz {
    public List<OptLogInfo> queryLogList(Map<String, String> vCenterPara, String language) throws BaseException;
}
