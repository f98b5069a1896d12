/*
 * Declares the operations on the host's storage arrays, their controllers, physical paths, LUNs
 * and LUN logic paths, and on the settings of all arrays, one array or one LUN. Every method takes
 * the vCenterPara map first and reports failure through BaseException. Arrays are picked by an
 * arrayId and arraySN pair and LUNs by an id and serial number pair, while path actions take one
 * path id string. The configuration setters take the new settings as a map of strings.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.LogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.RELIABILITYInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.util.List;
import java.util.Map;

/**
 * Business interface: arrays, controllers, paths and LUNs of the host, and their settings.
 */
public interface ArrayMgmtBiz {
    public List<ArrayInfo> getArrayList(Map<String, String> vCenterPara) throws BaseException;

    /**
     * The arrayId and arraySN pair names the array whose controllers are listed; the physical path
     * and LUN lists below take the same pair.
     */
    public List<ControllerInfo> getArrayControllerList(Map<String, String> vCenterPara, String arrayId, String arraySN) throws BaseException;

    public List<PhysicPathInfo> getArrayPhysicsPathList(Map<String, String> vCenterPara, String arrayId, String arraySN) throws BaseException;

    public List<VlunInfo> getVLunList(Map<String, String> vCenterPara, String arrayId, String arraySN) throws BaseException;

    /**
     * Unlike getVLunList, this is keyed by a vlun id and serial number rather than by an array,
     * yet it returns VlunInfo entries as well.
     */
    public List<VlunInfo> getLunList(Map<String, String> vCenterPara, String vlunId, String vlunSN) throws BaseException;

    /**
     * Takes no key besides vCenterPara, in contrast to the two lists above.
     */
    public List<VlunInfo> getAllVLunList(Map<String, String> vCenterPara) throws BaseException;

    public List<LogicPathInfo> getVLunPathList(Map<String, String> vCenterPara, String lunID, String lunSN) throws BaseException;

    /**
     * Returns one VlunInfo rather than a list, for the LUN with this id and serial number.
     */
    public VlunInfo getVLunDetailsForHc(Map<String, String> vCenterPara, String lunID, String lunSN) throws BaseException;

    public GlobalConfigInfo getAllArrayCfg(Map<String, String> vCenterPara) throws BaseException;

    /**
     * Hands back a GlobalConfigInfo; setIOLatency below takes the same kind of map and returns
     * nothing.
     */
    public GlobalConfigInfo setAllArrayCfg(Map<String, String> vCenterPara, Map<String, String> allArrayCfg) throws BaseException;

    public void setIOLatency(Map<String, String> vCenterPara, Map<String, String> allArrayCfg) throws BaseException;

    public IoLatencyThresholdInfo getIoLatencyThreshold(Map<String, String> vCenterPara) throws BaseException;

    public ArrayConfigInfo getSingleArrayCfg(Map<String, String> vCenterPara, String arrayId, String arraySN) throws BaseException;

    /**
     * No separate array key is passed, unlike getSingleArrayCfg; only the map goes along with
     * vCenterPara.
     */
    public ArrayConfigInfo setSingleArrayCfg(Map<String, String> vCenterPara, Map<String, String> singleArrayCfg) throws BaseException;

    public VLUNConfigInfo getSingleLunCfg(Map<String, String> vCenterPara, String lunId, String lunSN) throws BaseException;

    public VLUNConfigInfo setSingleLunCfg(Map<String, String> vCenterPara, Map<String, String> singleLunCfg) throws BaseException;

    public void setHcCfg(Map<String, String> vCenterPara, Map<String, String> hcLunCfg) throws BaseException;

    public void delPhysicsPath(Map<String, String> vCenterPara, String pathID) throws BaseException;

    public void clearPathStatistic(Map<String, String> vCenterPara, String pathID) throws BaseException;

    public void checkPhysicsPath(Map<String, String> vCenterPara, String pathId) throws BaseException;

    public void resetPhysicsPathToNormal(Map<String, String> vCenterPara, String pathID) throws BaseException;

    public void clearLunCfg(Map<String, String> vCenterPara, String vlunId, String lunSN) throws BaseException;

    public void clearArrayCfg(Map<String, String> vCenterPara, String arrayId, String arraySN) throws BaseException;

    public void clearIOCount(Map<String, String> vCenterPara) throws BaseException;

    /**
     * startOrForbidden is a string flag, not a boolean.
     */
    public void startOrForbiddenPhysicsPath(Map<String, String> vCenterPara, String pathId, String startOrForbidden) throws BaseException;

    /**
     * Here arraySN comes last, after the controller id and the flag, unlike the array methods
     * above where it follows arrayId.
     */
    public void startOrForbiddenController(Map<String, String> vCenterPara, String arrayId, String controllerId, String startOrForbidden, String arraySN) throws BaseException;

    public void setLocalOrRemoteController(Map<String, String> vCenterPara, String arrayId, String controllerId, String localOrRemote, String arraySN) throws BaseException;

    /**
     * The per-LUN reliability lists take the LUN id and serial number; getIOErrorList and
     * getIOLatencyList below take no key.
     */
    public List<RELIABILITYInfo> getVLunIOErrorList(Map<String, String> vCenterPara, String lunID, String lunSN) throws BaseException;

    public List<RELIABILITYInfo> getVLunIOLatencyList(Map<String, String> vCenterPara, String lunID, String lunSN) throws BaseException;

    public List<RELIABILITYInfo> getIOErrorList(Map<String, String> vCenterPara) throws BaseException;

    public List<RELIABILITYInfo> getIOLatencyList(Map<String, String> vCenterPara) throws BaseException;
}
