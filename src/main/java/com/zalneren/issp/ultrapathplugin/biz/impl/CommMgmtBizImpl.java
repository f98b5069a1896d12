/*
 * Answers the plug-in's common requests for one host: the version, the supported features, the
 * product version, and a LUN switch. Each method reads hostIp and hostSessionId from the vCenter
 * parameter map and passes them, with any extra argument, to a CommConnector, which does the host
 * call. A null map is rejected with CONNECT_TO_ESXI_FAILED before any connector call. Connector
 * BaseExceptions pass through unchanged, except that getSupportedFeatures turns a
 * COMMAND_NOT_SUPPORT return code into a result.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.CommMgmtBiz;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.CommConnector;
import com.zalneren.issp.ultrapathplugin.entity.ProductVersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * <产品名称：存储基础软件 ISSP>. <功能描述：对插件层提供的公共业务接口委托类>
 * 
 * 
 */

@Component("commMgmtBiz")
public class CommMgmtBizImpl implements CommMgmtBiz {
    
    private VmwareCommucationMgt vmwareCommucationMgt;
    
    /**
     * Created with the object, so the methods work even if no setter is called; setCommConnector
     * replaces it, and later calls use the new one.
     */
    private CommConnector commConnector = new CommConnector();
    
    public CommConnector getCommConnector()
    {
        return commConnector;
    }

    public void setCommConnector(CommConnector commConnector)
    {
        this.commConnector = commConnector;
    }

    public VmwareCommucationMgt getVmwareCommucationMgt() {
        return vmwareCommucationMgt;
    }

    public void setVmwareCommucationMgt(VmwareCommucationMgt vmwareCommucationMgt) {
        this.vmwareCommucationMgt = vmwareCommucationMgt;
    }
    

    @Override
    public VersionInfo getVersion(Map<String, String> vCenterPara)
            throws BaseException {
        VersionInfo version = null;        
        // A null map is reported as a failed host connection instead of a NullPointerException. A
        // map without either key still reaches the connector, with null for the missing value.
        if (null != vCenterPara) {
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                // The connector's result is returned as is, with no check or copy here.
                version = commConnector.queryVersion(hostIp, hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
        } else {
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }
        return version;
    }

    @Override
    public SupportedFeaturesInfo getSupportedFeatures(
            Map<String, String> vCenterPara) throws BaseException {
        SupportedFeaturesInfo supportedFeaturesInfo = null;
        if (null != vCenterPara) {
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                supportedFeaturesInfo = commConnector.querySupportedFeatures(hostIp, hostSessionId);
            } catch (BaseException c) {
                // Only COMMAND_NOT_SUPPORT is absorbed: the result is then an otherwise empty
                // SupportedFeaturesInfo whose flag is false, so callers branch on the flag instead
                // of handling an error. Any other return code is rethrown.
                if (c.getRetCode().equals(UltraPathConstant.COMMAND_NOT_SUPPORT)) {
                    supportedFeaturesInfo = new SupportedFeaturesInfo();
                    supportedFeaturesInfo.setIsEsxiUltraPathVersionSupportFeaturesList(false);
                } else {
                    throw c;
                }
            }

        } else {
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }
        return supportedFeaturesInfo;
    }

    @Override
    public ProductVersionInfo getProductVersion(Map<String, String> vCenterPara)
            throws BaseException {
        ProductVersionInfo version = null;
        if (null != vCenterPara) {
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                // Same flow as getVersion, but the connector query returns ProductVersionInfo.
                version = commConnector.queryProductVersion(hostIp, hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
        } else {
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }
        return version;
    }

    @Override
    public void switchLun(Map<String, String> vCenterPara,
            RebalanceLunInfo rebalanceLunInfo) throws BaseException {
        // Nothing is returned; success means the connector threw no BaseException.
        // rebalanceLunInfo is passed on unchecked, null included.
        if (null != vCenterPara) {
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                commConnector.switchLun(hostIp, hostSessionId, rebalanceLunInfo);
            } catch (BaseException b) {
                throw b;
            }
        } else {
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }
        
    }
 
}
