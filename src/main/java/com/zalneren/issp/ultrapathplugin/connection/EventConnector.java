/*
 * Fetches the host's event log: a request carrying the all-events opcode goes through the
 * inherited doConnect, which sends it to the host and parses the XML reply into a Response. The
 * header's return code is checked before the body is read, and the event list is taken from the
 * message body.
 */
package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.EventInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * class obtain the detailed message from the eventlog
 * 
 *
 */
@Component("eventConnector")
public class EventConnector extends AbstractConnector
{
    /**
     * init logger instance
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(EventConnector.class);

    /**
     * Description:   obtain list of eventlog
     * 
     * @param hostIp            esxi ip
     * @param hostSessionId     esxi sessionid
     * @return                  list of eventlog
     * @throws BaseException    customize exception
     */
    public List<EventInfo> queryEventList(String hostIp, String hostSessionId) throws BaseException
    {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId))
        {
            LOGGER.info("The ip address or sessionId of the HostSystem is null." + "ip:"
                + hostIp);
        }
        Request request;
        Response response;
        request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_EVENT);
        response = doConnect(hostIp, hostSessionId, request);
        // Any return code other than success is rethrown as a BaseException carrying that same
        // code, so a failed query never yields a list.
        int retCode = response.getMsgHeader().getRetCode();
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != retCode)
        {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Stays null when the response has no body or the body has no event list, so callers must
        // handle null as well as an empty list.
        List<EventInfo> eventInfoList = null;
        if (!isMsgBodyNull(response) && null != response.getMsgBody().getEventInfoList())
        {
            eventInfoList = response.getMsgBody().getEventInfoList();
        }
        return eventInfoList;
    }
}
