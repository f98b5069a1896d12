/*
 * Fetches operation-log entries for a host. queryLogList reads hostIp and hostSessionId from the
 * vCenter parameter map and passes them, with the caller's language, to an OptLogConnector that
 * returns the OptLogInfo list. Connector BaseExceptions propagate unchanged.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.LogMgmtBiz;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.OptLogConnector;
import com.zalneren.issp.ultrapathplugin.entity.OptLogInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * <产品名称：存储基础软件 ISSP>. <功能描述：操作日志信息管理>
 * 
 * 
 */
@Component("logMgmtBiz")
public class LogMgmtBizImpl implements LogMgmtBiz {

	private VmwareCommucationMgt vmwareCommucationMgt;
	
	/**
	 * Created with the object and replaceable through setOptLogConnector; queryLogList reads the
	 * field at call time.
	 */
	private OptLogConnector optLogConnector = new OptLogConnector();

	public OptLogConnector getOptLogConnector() {
		return optLogConnector;
	}

	public void setOptLogConnector(OptLogConnector optLogConnector) {
		this.optLogConnector = optLogConnector;
	}

	public VmwareCommucationMgt getVmwareCommucationMgt() {
		return vmwareCommucationMgt;
	}

	public void setVmwareCommucationMgt(
			VmwareCommucationMgt vmwareCommucationMgt) {
		this.vmwareCommucationMgt = vmwareCommucationMgt;
	}

	@Override
	public List<OptLogInfo> queryLogList(Map<String, String> vCenterPara,
			String language) throws BaseException {
		List<OptLogInfo> optLogInfoList = null;
		// The map must not be null: it is read without a check, so null surfaces as a
		// NullPointerException, not a BaseException.
		String hostSessionId = vCenterPara.get("hostSessionId");
		String hostIp = vCenterPara.get("hostIp");
		try {
			// language is forwarded exactly as given; this class does not interpret it.
			optLogInfoList = optLogConnector.queryOptLogList(hostIp,
					hostSessionId, language);
		} catch (BaseException b) {
			throw b;
		}
		return optLogInfoList;
	}

}
