/*
 * Declares the queries for the multipath software's version, product version and supported
 * features, each taking only the vCenterPara map, plus one LUN switching action; failures surface
 * as BaseException.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.entity.ProductVersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.util.Map;

/**
 * Business interface: versions and supported features of the host's multipath software, and LUN switching.
 */
public interface CommMgmtBiz {
    public VersionInfo getVersion(Map<String, String> vCenterPara) throws BaseException;

    public SupportedFeaturesInfo getSupportedFeatures(Map<String, String> vCenterPara) throws BaseException;

    public ProductVersionInfo getProductVersion(Map<String, String> vCenterPara) throws BaseException;

    /**
     * Takes the whole RebalanceLunInfo entity instead of string keys, and returns nothing.
     */
    public void switchLun(Map<String, String> vCenterPara, RebalanceLunInfo rebalanceLunInfo) throws BaseException;
}
