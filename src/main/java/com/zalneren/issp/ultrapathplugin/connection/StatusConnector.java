/*
 * Runs the query-all-status request for one host and returns the status list from its reply. It
 * builds a Request from the inherited TYPE, INTERFACE_VERSION and OPCODE_QUERY_ALL_STATUS values,
 * sends it through the inherited doConnect, and reads the return code before it reads the body.
 */
package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.StatusInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("statusConnector")
public class StatusConnector extends AbstractConnector {

    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory
            .getUltraPathLog(StatusConnector.class);

    /**
     * Query status information.
     * 
     * @param hostIp
     * @param hostSessionId
     * @return
     * @throws BaseException 
     */
    public List<StatusInfo> queryStatusList(String hostIp, String hostSessionId)
            throws BaseException {
        // A blank ip or session id is only logged here; the request is still built and sent with
        // those values.
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
        }
        Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_STATUS);
        Response response = doConnect(hostIp, hostSessionId, request);
        // Any return code other than OPERATE_SUCCESSFUL is thrown as a BaseException that carries
        // that code, so the body is never read for a failed reply.
        if(ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()){
            throw new BaseException(response.getMsgHeader().getRetCode());
        }
        // Stays null when the reply has no body or no status list, so callers get null rather than
        // an empty list.
        List<StatusInfo> statusInfoList = null;
        if (!isMsgBodyNull(response) && null != response.getMsgBody().getStatusInfoList()) {
            statusInfoList = response.getMsgBody().getStatusInfoList();
        }
        return statusInfoList;
    }
}
