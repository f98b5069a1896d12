/*
 * Declares listings of all physical paths and all LUNs, and monitor calls that return performance
 * samples for one physical path, one LUN logic path or one LUN. Each monitor call takes its
 * interval as a string.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.entity.PhyPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.util.List;
import java.util.Map;

/**
 * Business interface: performance monitoring of paths and LUNs.
 */
public interface PerfMgmtBiz {
    public List<PhysicPathInfo> getAllPhysicsPath(Map<String, String> vCenterPara) throws BaseException;

    public List<VlunInfo> getAllVlun(Map<String, String> vCenterPara) throws BaseException;

    public List<PhyPathPerformance> monitorPhysicPathPerformance(Map<String, String> vCenterPara, String physicPathId, String intervalTime) throws BaseException;

    /**
     * Needs the vlunId as well as the logic path id, whereas the physical path monitor needs only
     * the path id.
     */
    public List<VLUNPathPerformance> monitorLogicPathPerformance(Map<String, String> vCenterPara, String vlunId, String logicPathId, String intervalTime) throws BaseException;

    public List<VLUNPerformance> monitorVlunPerformance(Map<String, String> vCenterPara, String vlunId, String intervalTime) throws BaseException;
}
