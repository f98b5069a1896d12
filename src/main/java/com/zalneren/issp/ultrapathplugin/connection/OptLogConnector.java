/*
 * Fetches the operation log of one host. It builds a query-all request, picks the log language,
 * sends the request through the inherited connection call and returns the decoded log entries, or
 * null when the reply has no body or no entries.
 */
package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.OptLogInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("optLogConnector")
public class OptLogConnector extends AbstractConnector {
	private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(OptLogConnector.class);
	
	public List<OptLogInfo> queryOptLogList(String hostIp, String hostSessionId,String language) throws BaseException {
		
		// A blank ip or session is only logged; the request is still built and sent.
		if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
			LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
		}
		
		Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_OPTLOG);
		// The Locale constructor lower-cases the language, so this compares against zh. A language
		// of zh selects the Chinese log, while en, null or zh-CN all fall to English.
		request.setLanguage(new Locale("zh").getLanguage().equals(language)
				? UltraPathConstant.OPT_LOG_LANG_ZH : UltraPathConstant.OPT_LOG_LANG_EN);
		Response response = doConnect(hostIp, hostSessionId, request);
		// Any return code other than success is raised as a BaseException carrying that code, so
		// no body is read.
		if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
			throw new BaseException(response.getMsgHeader().getRetCode());
		}
		
		List<OptLogInfo> optLogInfoList = null;		
		if (!isMsgBodyNull(response))
			if (null != response.getMsgBody().getOptLogInfoList())
				optLogInfoList = response.getMsgBody().getOptLogInfoList();
		return optLogInfoList;
	}
	


}
