/*
 * Runs five performance-related queries against one host. Each builds a Request with its own
 * opcode, sends it and pulls one list out of the decoded MsgBody. The two query-all methods send
 * only the opcode and go through doConnect, while the three monitor methods attach a filter entity
 * to the request and go through perfDoConnect instead. Every method follows the same order: log a
 * blank ip or session without stopping, send, throw BaseException with the header's return code
 * unless it is success, then return the list, or null when the body or list is absent.
 */
package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.PerformanceLogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformancePhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceVlunInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhyPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("perfConnector")
public class PerfConnector extends AbstractConnector {

    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(PerfConnector.class);

    /**
     * @param hostIp        主机IP
     * @param hostSessionId 主机会话ID
     * @return List<PhysicPathInfo>   物理完整信息集合，没有物理路径时返回null
     * @throws BaseException 返回码非0时
     */
    public List<PhysicPathInfo> queryAllPhysicsPath(String hostIp, String hostSessionId) throws BaseException {

        // Blank input is logged with the ip only and does not stop the call; the session id stays
        // out of the log line.
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
        }

        Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_PHYSICS_PATH);

        Response response = doConnect(hostIp, hostSessionId, request);
        // The return code is checked before the body is touched, so a failed reply never yields a
        // partial list.
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Stays null when the body itself is missing as well as when the list is, so a null result
        // does not tell the two apart.
        List<PhysicPathInfo> physicPathInfoList = null;
        if (!isMsgBodyNull(response))
            if (null != response.getMsgBody().getPhysicsPathInfoList())
                physicPathInfoList = response.getMsgBody().getPhysicsPathInfoList();
        return physicPathInfoList;
    }

    /**
     * Same flow as the physical path query, with the VLUN opcode and the body's VLUNInfo list as
     * the result.
     */
    public List<VlunInfo> queryAllVlun(String hostIp, String hostSessionId) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
        }

        Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_VLUN);

        Response response = doConnect(hostIp, hostSessionId, request);
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        List<VlunInfo> vlunInfoInfoList = null;
        if (!isMsgBodyNull(response))
            if (null != response.getMsgBody().getVlunInfoList())
                vlunInfoInfoList = response.getMsgBody().getVlunInfoList();
        return vlunInfoInfoList;
    }

	public List<PhyPathPerformance> monitorPhysicPathPerformance(String hostIp, String hostSessionId,
			PerformancePhysicPathInfo perfPhysicPathInfo) throws BaseException {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
        }

        // The filter entity is stored on the request and serialized under the
        // PerformancePhysicPathInfo element; passing null leaves that element out.
        Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_MONITER_PHYSICS_PATH);
        request.setPerfPhysicPathInfo(perfPhysicPathInfo);

        // Monitor calls use perfDoConnect rather than the doConnect used by the query-all methods
        // above.
        Response response = perfDoConnect(hostIp, hostSessionId, request);
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        List<PhyPathPerformance> phyPathPerformanceList = null;
        if (!isMsgBodyNull(response))
            if (null != response.getMsgBody().getPhyPathPerformance())
                phyPathPerformanceList = response.getMsgBody().getPhyPathPerformance();
        return phyPathPerformanceList;
	}

	/**
	 * Asks the host for VLUN performance samples matching the given filter and returns the decoded
	 * VLUNPerformance list, or null when the reply has no body or no such list. A non-success
	 * return code is thrown as BaseException.
	 */
	public List<VLUNPerformance> monitorVlunPerformance(String hostIp, String hostSessionId,
			PerformanceVlunInfo performanceVlunInfo) throws BaseException {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
        }

        Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_MONITER_VLUN);
        request.setPerformanceVlunInfo(performanceVlunInfo);

        Response response = perfDoConnect(hostIp, hostSessionId, request);
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        List<VLUNPerformance> vlunPerformanceList = null;
        if (!isMsgBodyNull(response))
            if (null != response.getMsgBody().getVlunPerformance())
                vlunPerformanceList = response.getMsgBody().getVlunPerformance();
        return vlunPerformanceList;
	}

	/**
	 * Despite the logic path name, the result is the body's VLUNPathPerformance list, decoded from
	 * repeated VLUNPathPerformance elements; the filter travels as PerformanceLogicPathInfo.
	 */
	public List<VLUNPathPerformance> monitorLogicPathPerformance(String hostIp, String hostSessionId,
			PerformanceLogicPathInfo performanceLogicPathInfo) throws BaseException {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:" + hostIp);
        }

        Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_MONITER_LOGIC_PATH);
        request.setPerformanceLogicPathInfo(performanceLogicPathInfo);

        Response response = perfDoConnect(hostIp, hostSessionId, request);
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        List<VLUNPathPerformance> vlunPathPerformanceList = null;
        if (!isMsgBodyNull(response))
            if (null != response.getMsgBody().getVlunPathPerformance())
                vlunPathPerformanceList = response.getMsgBody().getVlunPathPerformance();
        return vlunPathPerformanceList;
	}

}
