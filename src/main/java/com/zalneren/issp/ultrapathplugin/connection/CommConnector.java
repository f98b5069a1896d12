package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.ProductVersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * class that queries version, product version and supported features of esxi, and switches LUNs
 * 
 *
 */
@Component("commConnector")
public class CommConnector extends AbstractConnector
{
    /**
     * init logger instance
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(CommConnector.class);

    /**
     * Description:    query version information of the hostsystem
     *
     * @param hostIp            ip adress of the hostsystem
     * @param hostSessionId     sessionId of the hostsystem
     * @return                  version information
     * @throws BaseException    customize exception
     */
    public VersionInfo queryVersion(String hostIp, String hostSessionId) throws BaseException
    {
        // Both the address and the session are required; a blank value fails with "1007" before
        // any request is sent.
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId))
        {
            LOGGER.info("The ip address or sessionId of the HostSystem is null." + "ip:" + hostIp);
            throw new BaseException(ErrorCodeConstant.QUERY_INFO_FROM_ESXI_FAILED);
        }

        Request request;
        Response response;

        request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_VERSION);
        response = doConnect(hostIp, hostSessionId, request);
        // A non-zero return code from the host becomes a BaseException that carries that code.
        int retCode = response.getMsgHeader().getRetCode();
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != retCode)
        {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Stays null when the reply has no body or no version element, so callers must handle
        // null.
        VersionInfo versionInfo = null;
        if (!isMsgBodyNull(response) && null != response.getMsgBody().getVersionInfo())
        {
            versionInfo = response.getMsgBody().getVersionInfo();
        }
        
        return versionInfo;
    }

    /**
     * Description:    query product version
     *
     * @param hostIp            ip adress of the hostsystem
     * @param hostSessionId     sessionId of the hostsystem
     * @return                  product version information
     * @throws BaseException    customize exception
     */
    public ProductVersionInfo queryProductVersion(String hostIp, String hostSessionId) throws BaseException
    {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId))
        {
            LOGGER.info("The ip address or sessionId of the HostSystem is null." + "ip:"
                + hostIp);
            throw new BaseException(ErrorCodeConstant.QUERY_INFO_FROM_ESXI_FAILED);
        }

        Request request;
        Response response;

        request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_PRODUCTVERSION);
        response = doConnect(hostIp, hostSessionId, request);
        int retCode = response.getMsgHeader().getRetCode();
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != retCode)
        {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the reply carries no product version information.
        ProductVersionInfo versionInfo = null;
        if (!isMsgBodyNull(response) && null != response.getMsgBody().getProductVersionInfo())
        {
            versionInfo = response.getMsgBody().getProductVersionInfo();
        }

        return versionInfo;
    }

    /**
     * Description:   query hostsystem supported feature information list
     *
     * @param hostIp            ip address of the esxi
     * @param hostSessionId     sessionId of the esxi
     * @return                  supported feature information
     * @throws BaseException    customize exception
     */
    public SupportedFeaturesInfo querySupportedFeatures(String hostIp, String hostSessionId) throws BaseException
    {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId))
        {
            LOGGER.info("The ip address or sessionId of the HostSystem is null." + "ip:" + hostIp);
            throw new BaseException(ErrorCodeConstant.QUERY_INFO_FROM_ESXI_FAILED);
        }

        Request request;
        Response response;

        request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SUPPORTED_FEATURES);
        response = doConnect(hostIp, hostSessionId, request);
        int retCode = response.getMsgHeader().getRetCode();
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != retCode)
        {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the reply has no feature list; callers must handle that case.
        SupportedFeaturesInfo supportedFeaturesInfo = null;
        if (!isMsgBodyNull(response) && null != response.getMsgBody().getSupportedFeaturesInfo())
        {
            supportedFeaturesInfo = response.getMsgBody().getSupportedFeaturesInfo();
            // Set only when the host returned a list, marking that the host version reports its
            // features.
            supportedFeaturesInfo.setIsEsxiUltraPathVersionSupportFeaturesList(true);
        }
        return supportedFeaturesInfo;
    }

    /**
     * Description:    switch LUN
     *
     * @param hostIp            ip address of esxi
     * @param hostSessionId     sessionId of esxi
     * @param rebalanceLunInfo  switch LUN info
     * @throws BaseException    customize exception
     */
    public void switchLun(String hostIp, String hostSessionId, RebalanceLunInfo rebalanceLunInfo) throws BaseException
    {

        // A blank address or session is only logged here; the switch request is still built and
        // sent.
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId))
        {
            LOGGER.info("The ip address or sessionId of the HostSystem is null." + "ip:"
                + hostIp);
        }

        Request request;
        Response response;

        request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SWITCHLUN);
        // The LUN switch parameters travel inside the request; rebalanceLunInfo is passed on
        // exactly as given.
        request.setRebalanceLunInfo(rebalanceLunInfo);
        response = doConnect(hostIp, hostSessionId, request);
        int retCode = response.getMsgHeader().getRetCode();
        // Success is judged only by the return code; a successful switch returns nothing.
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != retCode)
        {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }
    }

}
