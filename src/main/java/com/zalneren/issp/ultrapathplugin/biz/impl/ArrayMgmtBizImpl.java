/*
 * Serves as the business layer for multipath array management. Each public method reads the host
 * address and session from the caller's vCenterPara map, turns any other string-keyed input into
 * entity beans, and hands the work to the ArrayConnector held in a field. A null vCenterPara map
 * always raises BaseException with CONNECT_TO_ESXI_FAILED before the connector is touched, and any
 * BaseException the connector raises reaches the caller unchanged. The global, single-array,
 * single-LUN and latency-threshold config getters turn a null connector result into
 * QUERY_CFG_ERROR, and the three config setters that return a value turn null into SET_CFG_ERROR.
 * The other list and detail queries, except getLunList, may return null, and no state is kept
 * between calls apart from the connector field.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.ArrayMgmtBiz;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.ArrayConnector;
import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.HcLUNInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.LogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.RELIABILITYInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Class description: 阵列管理实现类
 */
@Component("arrayMgmtBiz")
public class ArrayMgmtBizImpl implements ArrayMgmtBiz {

	/**
	 * vmware操作类
	 */
	private VmwareCommucationMgt vmwareCommucationMgt;

	public VmwareCommucationMgt getVmwareCommucationMgt() {
		return vmwareCommucationMgt;
	}

	public void setVmwareCommucationMgt(VmwareCommucationMgt vmwareCommucationMgt) {
		this.vmwareCommucationMgt = vmwareCommucationMgt;
	}
	/**
	 * 阵列软件连接操作类
	 */
	private ArrayConnector arrayConnector = new ArrayConnector();

	public ArrayConnector getArrayConnector() {
		return arrayConnector;
	}

	/**
	 * The field starts as a new ArrayConnector, and this setter replaces it. Every method reads
	 * the field on each call, so a replacement is used from the next call onward.
	 */
	public void setArrayConnector(ArrayConnector arrayConnector) {
		this.arrayConnector = arrayConnector;
	}

	/**
	 * Returns the connector's array list for the host unchanged, null included. Only the
	 * "hostSessionId" and "hostIp" entries of vCenterPara are read, and an absent key yields null
	 * for that argument.
	 */
	@Override
	public List<ArrayInfo> getArrayList(Map<String, String> vCenterPara)
			throws BaseException {
		List<ArrayInfo> arrayInfoList = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            // The catch block only rethrows, so a connector failure keeps its own error code. The
            // null-map branch below is the only error this method raises itself.
            try {
                arrayInfoList = arrayConnector.queryArrayList(hostIp,hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			// A null vCenterPara map is reported as a host connection failure, and the connector
			// is never called. Every method in this class follows the same rule.
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return arrayInfoList;
	}

	/**
	 * Lists the controllers of one array, which is identified by both arrayId and arraySN passed
	 * to the connector as given. A null result is returned as is.
	 */
	@Override
	public List<ControllerInfo> getArrayControllerList(
			Map<String, String> vCenterPara, String arrayId, String arraySN)
			throws BaseException {
		List<ControllerInfo> controllerInfoList = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                controllerInfoList = arrayConnector.queryControllerList(hostIp,hostSessionId,arrayId,arraySN);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return controllerInfoList;
	}

	/**
	 * Lists the physical paths of one array, identified by arrayId and arraySN. There is no null
	 * check on the result, so callers must handle null.
	 */
	@Override
	public List<PhysicPathInfo> getArrayPhysicsPathList(
			Map<String, String> vCenterPara, String arrayId, String arraySN)
			throws BaseException {
		List<PhysicPathInfo> physicsPathInfoList = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                physicsPathInfoList = arrayConnector.queryPhysicsPathList(hostIp,hostSessionId,arrayId,arraySN); 
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return physicsPathInfoList;
	}

	/**
	 * Lists the VLUNs of one array through a per-array connector query. The result may be null.
	 */
	@Override
	public List<VlunInfo> getVLunList(Map<String, String> vCenterPara,
			String arrayId, String arraySN) throws BaseException {
		List<VlunInfo> vlunInfoList = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                vlunInfoList =  arrayConnector.queryVlunList(hostIp,hostSessionId,arrayId,arraySN);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunInfoList;
	}

	/**
	 * Unlike getVLunList, this fetches every VLUN on the host and filters locally, keeping the
	 * entries whose ID equals vlunId. The result is always a new list: it is empty, not null, when
	 * the connector returns null or when nothing matches.
	 */
	@Override
	public List<VlunInfo> getLunList(Map<String, String> vCenterPara,
			 String vlunId, String vlunSN)
			throws BaseException {
		List<VlunInfo> allvlunInfoList = null;
		List<VlunInfo> vlunInfoList = new ArrayList<VlunInfo>();
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                // The whole host-wide VLUN list is fetched on every call, so the cost follows the
                // total VLUN count rather than the number of matches.
                allvlunInfoList = arrayConnector.queryAllVlunList(hostIp,hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
            if (allvlunInfoList != null) {
                // For example, if the connector returns VLUNs with IDs "3", "7" and "3" and vlunId
                // is "3", the loop keeps the first and third entries in their original order. A
                // null vlunId matches nothing, because equals(null) is false.
                for (VlunInfo vlun : allvlunInfoList) {
                    if (vlun.getVlunId().equals(vlunId)) {
                        vlunInfoList.add(vlun);
                    }
                }
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunInfoList;
	}

	/**
	 * Returns the host-wide VLUN list unfiltered, null included. This is the same connector call
	 * that getLunList filters by ID.
	 */
	@Override
    public List<VlunInfo> getAllVLunList(Map<String, String> vCenterPara)
            throws BaseException {
        List<VlunInfo> vlunInfoList = null;
        if(null != vCenterPara){
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                vlunInfoList = arrayConnector.queryAllVlunList(hostIp,hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
        }else{
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }
        return vlunInfoList;
    }

	/**
	 * Takes the logical paths from the VLUN detail query instead of a separate path call. A null
	 * detail gives a null result, and otherwise the result is whatever getPathList holds.
	 */
	@Override
	public List<LogicPathInfo> getVLunPathList(Map<String, String> vCenterPara,
			String lunID, String lunSN) throws BaseException {
		List<LogicPathInfo> logicPathInfoList = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                // This is the same detail call that getVLunDetailsForHc makes, so both methods see
                // the same VlunInfo for a given ID and SN.
                VlunInfo vlunInfo = arrayConnector.queryVLunDetail(hostIp,hostSessionId,lunID,lunSN);
                if(null != vlunInfo){
                    logicPathInfoList = vlunInfo.getPathList();
                }
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return logicPathInfoList;
	}

	/**
	 * Returns the raw VLUN detail for the given ID and SN, null included. Unlike the config
	 * getters, there is no QUERY_CFG_ERROR check.
	 */
	@Override
	public VlunInfo getVLunDetailsForHc(Map<String, String> vCenterPara,
			 String lunID, String lunSN)
			throws BaseException {
		VlunInfo vlunInfo = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                vlunInfo = arrayConnector.queryVLunDetail(hostIp,hostSessionId,lunID,lunSN);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunInfo;
	}

	/**
	 * Reads the host's global config. A null from the connector becomes QUERY_CFG_ERROR, so
	 * callers get either a non-null result or an exception.
	 */
	@Override
	public GlobalConfigInfo getAllArrayCfg(Map<String, String> vCenterPara)
			throws BaseException {
		GlobalConfigInfo globalConfigInfo = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                globalConfigInfo = arrayConnector.getAllArrayCfg(hostIp,hostSessionId);
            } catch (BaseException b) {
                throw b;
            }
            // This check runs after the try block, so it only sees the result of a call that did
            // not throw.
            if(null == globalConfigInfo){
                throw new BaseException(ErrorCodeConstant.QUERY_CFG_ERROR);
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return globalConfigInfo;
	}

	/**
	 * Copies the caller's keys into GlobalConfigInfo setters whose names differ from the keys (for
	 * example "failbackDelayTime" feeds setFailBackTime and "failureIntervalTime" feeds
	 * setFaultIntervalTime). The whole bean is then written in one connector call. allArrayCfg
	 * must not be null, and an absent key passes null to its setter.
	 */
	@Override
	public GlobalConfigInfo setAllArrayCfg(Map<String, String> vCenterPara,
			Map<String, String> allArrayCfg) throws BaseException {
		GlobalConfigInfo returnValue6x = null;
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			// A new bean is built on every call, so nothing from an earlier write carries over.
			// Any field not copied from the map keeps the bean's default.
			GlobalConfigInfo globalConfigInfo6x = new GlobalConfigInfo();

			/*写入bean */
			globalConfigInfo6x.setContinuumIONum(allArrayCfg.get("continuumIONum"));
			globalConfigInfo6x.setFailBackTime(allArrayCfg.get("failbackDelayTime"));
			globalConfigInfo6x.setFaultIntervalTime(allArrayCfg.get("failureIntervalTime"));
			globalConfigInfo6x.setIdleIntervalTime(allArrayCfg.get("idleIntervalTime"));
			globalConfigInfo6x.setIedMinIo(allArrayCfg.get("ioDiscreteSeparateMinNum"));
			globalConfigInfo6x.setIedRecoveryTime(allArrayCfg.get("discretePathRecoveryTime"));
			globalConfigInfo6x.setIedThreshold(allArrayCfg.get("ioDiscreteErrorPercent"));
			globalConfigInfo6x.setIedTime(allArrayCfg.get("ioDiscreteSeparateTime"));
			globalConfigInfo6x.setIfdRecoveryTime(allArrayCfg.get("intermissionPathRecoveryTime"));
			globalConfigInfo6x.setIfdThreshold(allArrayCfg.get("failureDiscreteNum"));
			globalConfigInfo6x.setIfdTime(allArrayCfg.get("failureDiscreteTime"));
			globalConfigInfo6x.setiOSuspensionTime(allArrayCfg.get("ioSuspensionTime"));
			globalConfigInfo6x.setHighLatencyDegradedTime(allArrayCfg.get("highLatencyDegradedTime"));
			globalConfigInfo6x.setHighLatencyDegradedThreshold(allArrayCfg.get("highLatencyDegradedThreshold"));
			globalConfigInfo6x.setHighLatencyDegradedRecovery(allArrayCfg.get("highLatencyDegradedRecovery"));
			// The balanceMode value is inverted. "0" becomes "1", and anything else becomes "0",
			// including "1", other text and a missing key, since equalsIgnoreCase(null) is false.
			if("0".equalsIgnoreCase(allArrayCfg.get("balanceMode"))){
			    globalConfigInfo6x.setLoadBalanceMode("1");
			}else{
			    globalConfigInfo6x.setLoadBalanceMode("0");
			}
			
			globalConfigInfo6x.setLoadBalancePolicy(allArrayCfg.get("balanceAlgorithm"));
			globalConfigInfo6x.setLunSwitch(allArrayCfg.get("switchLun"));
			globalConfigInfo6x.setRetryInterval(allArrayCfg.get("retryTime"));
			globalConfigInfo6x.setRetryNum(allArrayCfg.get("retryNum"));

			// Key lookups are exact and case-sensitive, so each key the caller sends must match
			// the literal here character for character, or that field is sent as null.
			globalConfigInfo6x.setTodRecoveryTime(allArrayCfg.get("overtimrPathRecoveryTime"));
			globalConfigInfo6x.setTodThreshold(allArrayCfg.get("ioSeparateOverTimeMax"));
			globalConfigInfo6x.setTodTime(allArrayCfg.get("ioSeparateOverTime"));
			globalConfigInfo6x.setVlunIoTimeoutTime(allArrayCfg.get("virtualDiskOverTime"));
			// The hc values go into the same global bean and are written in the same call as the
			// path settings. The master array SN is read from "hcMaster" here, while the per-LUN
			// methods read "hcMasterArraySN".
			globalConfigInfo6x.setHcMode(allArrayCfg.get("hcMode"));
			globalConfigInfo6x.setHcLBMode(allArrayCfg.get("hcLBMode"));
			globalConfigInfo6x.setHcMasterArraySN(allArrayCfg.get("hcMaster"));
			globalConfigInfo6x.setHcSplitSize(allArrayCfg.get("hcSplitSize"));
			try {
			    returnValue6x =  arrayConnector.setAllArrayCfg(hostIp,hostSessionId,globalConfigInfo6x);
			} catch (BaseException b) {
			    throw b;
			}
			// A null from the connector becomes SET_CFG_ERROR. Any exception from the connector
			// has already propagated before this point.
			if(null == returnValue6x){
			    throw new BaseException(ErrorCodeConstant.SET_CFG_ERROR);
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return returnValue6x;
	}

	/**
	 * Reads only the "IoLatencyThreshold" entry, with a capital I, from allArrayCfg. The connector
	 * call returns nothing, so success means no exception was thrown.
	 */
	@Override
	public void setIOLatency(Map<String, String> vCenterPara, Map<String, String> allArrayCfg) throws BaseException {
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			IoLatencyThresholdInfo ioLatencyThresholdInfo = new IoLatencyThresholdInfo();
			ioLatencyThresholdInfo.setIoLatencyThreshold(allArrayCfg.get("IoLatencyThreshold"));
			try {
				arrayConnector.setIOLatency(hostIp,hostSessionId,ioLatencyThresholdInfo);
			} catch (BaseException b) {
				throw b;
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}

	}

	/**
	 * Reads the host's IO latency threshold. A null result becomes QUERY_CFG_ERROR instead of
	 * reaching the caller.
	 */
	@Override
	public IoLatencyThresholdInfo getIoLatencyThreshold(Map<String, String> vCenterPara)
			throws BaseException {
		IoLatencyThresholdInfo ioLatencyThresholdInfo = null;
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			try {
				ioLatencyThresholdInfo = arrayConnector.getIoLatencyThreshold(hostIp,hostSessionId);
			} catch (BaseException b) {
				throw b;
			}
			if(null == ioLatencyThresholdInfo){
				throw new BaseException(ErrorCodeConstant.QUERY_CFG_ERROR);
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return ioLatencyThresholdInfo;
	}
	/**
	 * Reads the config of one array, identified by arrayId and arraySN. A null from the connector
	 * becomes QUERY_CFG_ERROR.
	 */
	@Override
	public ArrayConfigInfo getSingleArrayCfg(
			Map<String, String> vCenterPara, String arrayId, String arraySN)
			throws BaseException {
		ArrayConfigInfo arrayConfigInfo = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                arrayConfigInfo = arrayConnector.getSingleArrayCfg(hostIp, hostSessionId, arrayId, arraySN);
            } catch (BaseException b) {
                throw b;
            }
            if(null == arrayConfigInfo){
                throw new BaseException(ErrorCodeConstant.QUERY_CFG_ERROR);
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return arrayConfigInfo;
	}

	/**
	 * Writes a smaller set of fields than setAllArrayCfg: continuous IO count, IO suspension time,
	 * load-balance mode and policy, LUN switch and VLUN IO timeout. The target array travels in a
	 * separate ArrayInfo bean.
	 */
	@Override
	public ArrayConfigInfo setSingleArrayCfg(
			Map<String, String> vCenterPara, Map<String, String> singleArrayCfg)
			throws BaseException {
		ArrayConfigInfo returnValue= null;
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");

			ArrayConfigInfo arrayConfigInfo = new ArrayConfigInfo();

			/*写入bean */
			arrayConfigInfo.setContinuumIONum(singleArrayCfg.get("continuumIONum"));
			arrayConfigInfo.setiOSuspensionTime(singleArrayCfg.get("ioSuspensionTime"));
			// Uses the same balanceMode inversion as the global setter: "0" is sent as "1", and
			// any other value or a missing key is sent as "0".
			if("0".equalsIgnoreCase(singleArrayCfg.get("balanceMode"))){
				arrayConfigInfo.setLoadBalanceMode("1");
			}else{
				arrayConfigInfo.setLoadBalanceMode("0");
			}
			arrayConfigInfo.setLoadBalancePolicy(singleArrayCfg.get("balanceAlgorithm"));
			arrayConfigInfo.setLunSwitch(singleArrayCfg.get("switchLun"));
			arrayConfigInfo.setVlunIoTimeoutTime(singleArrayCfg.get("virtualDiskOverTime"));
			ArrayInfo arrayInfo = new ArrayInfo();
			// The array identity comes from the config map itself rather than from separate
			// parameters as in getSingleArrayCfg. The map must therefore carry "arayId" and
			// "arraySN" exactly as spelled.
			arrayInfo.setArrayId(singleArrayCfg.get("arayId"));
			arrayInfo.setArraySN(singleArrayCfg.get("arraySN"));
			try {
				returnValue =  arrayConnector.setSingleArrayCfg(hostIp,hostSessionId,arrayConfigInfo,arrayInfo);
			} catch (BaseException b) {
				throw b;
			}
			// A null result from the connector is reported as SET_CFG_ERROR, so a returned value
			// is never null.
			if(null == returnValue){
				throw new BaseException(ErrorCodeConstant.SET_CFG_ERROR);
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return returnValue;
	}

	/**
	 * Reads the config of one LUN, identified by lunId and lunSN. A null from the connector
	 * becomes QUERY_CFG_ERROR.
	 */
	@Override
	public VLUNConfigInfo getSingleLunCfg(
			Map<String, String> vCenterPara, String lunId, String lunSN)
			throws BaseException {
		VLUNConfigInfo vLUNConfigInfo = null;
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			try {
				vLUNConfigInfo = arrayConnector.getSingleLunCfg(hostIp,hostSessionId,lunId,lunSN);
			} catch (BaseException b) {
				throw b;
			}
			if(null == vLUNConfigInfo){
				throw new BaseException(ErrorCodeConstant.QUERY_CFG_ERROR);
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vLUNConfigInfo;
	}

	/**
	 * Writes the per-LUN path settings and, when the "vLunType" entry is "38", also the LUN's hc
	 * settings. singleLunCfg must contain "vLunType", because equals is called on the looked-up
	 * value.
	 */
	@Override
	public VLUNConfigInfo setSingleLunCfg(
			Map<String, String> vCenterPara, Map<String, String> singleLunCfg)
			throws BaseException {
		VLUNConfigInfo returnValue= null;
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			// The HcLUNInfo is always created but is filled only for type "38". For any other type
			// it is never sent.
			HcLUNInfo hcLUNInfo = new HcLUNInfo();
			if(singleLunCfg.get("vLunType").equals("38")){
				hcLUNInfo.setHcVLUNId(singleLunCfg.get("lunId"));
				hcLUNInfo.setHcMode(singleLunCfg.get("hcMode"));
				hcLUNInfo.setHcLBMode(singleLunCfg.get("hcLBMode"));
				hcLUNInfo.setHcMasterArraySN(singleLunCfg.get("hcMasterArraySN"));
				hcLUNInfo.setHcSplitSize(singleLunCfg.get("hcSplitSize"));
			}

			// Builds the bean from the same subset of keys and with the same balanceMode inversion
			// as setSingleArrayCfg. The target is a VlunInfo built from "lunId" and "lunSN".
			VLUNConfigInfo vLUNConfigInfo6x = new VLUNConfigInfo();

			/*写入bean */
			vLUNConfigInfo6x.setContinuumIONum(singleLunCfg.get("continuumIONum"));
			vLUNConfigInfo6x.setiOSuspensionTime(singleLunCfg.get("ioSuspensionTime"));
			if("0".equalsIgnoreCase(singleLunCfg.get("balanceMode"))){
				vLUNConfigInfo6x.setLoadBalanceMode("1");
			}else{
				vLUNConfigInfo6x.setLoadBalanceMode("0");
			}
			vLUNConfigInfo6x.setLoadBalancePolicy(singleLunCfg.get("balanceAlgorithm"));
			vLUNConfigInfo6x.setLunSwitch(singleLunCfg.get("switchLun"));
			vLUNConfigInfo6x.setVlunIoTimeoutTime(singleLunCfg.get("virtualDiskOverTime"));
			VlunInfo vlunInfo = new VlunInfo();
			vlunInfo.setVlunId(singleLunCfg.get("lunId"));
			vlunInfo.setVlunSN(singleLunCfg.get("lunSN"));
			try {
				// The LUN config is written first, and the hc mode second, only for type "38". If
				// setSingleLunCfg throws, setHcMode is skipped. If it returns null, setHcMode
				// still runs and then SET_CFG_ERROR is thrown, so the hc write may already be
				// applied even though the caller sees a failure.
				returnValue =  arrayConnector.setSingleLunCfg(hostIp,hostSessionId,vLUNConfigInfo6x,vlunInfo);
				if(singleLunCfg.get("vLunType").equals("38")){
					arrayConnector.setHcMode(hostIp,hostSessionId,hcLUNInfo);
				}

			} catch (BaseException b) {
				throw b;
			}
			if(null == returnValue){
				throw new BaseException(ErrorCodeConstant.SET_CFG_ERROR);
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return returnValue;
	}

	/**
	 * Writes only the hc settings for the LUN in "lunId", with no type check and no result value.
	 * It reads the same five keys as the type "38" branch of setSingleLunCfg, so both build the
	 * same HcLUNInfo from the same map.
	 */
	@Override
	public void setHcCfg(Map<String, String> vCenterPara,
			Map<String, String> hcLunCfg) throws BaseException {
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");

			HcLUNInfo hcLUNInfo6x = new HcLUNInfo();
			hcLUNInfo6x.setHcVLUNId(hcLunCfg.get("lunId"));
			hcLUNInfo6x.setHcMode(hcLunCfg.get("hcMode"));
			hcLUNInfo6x.setHcLBMode(hcLunCfg.get("hcLBMode"));
			hcLUNInfo6x.setHcMasterArraySN(hcLunCfg.get("hcMasterArraySN"));
			hcLUNInfo6x.setHcSplitSize(hcLunCfg.get("hcSplitSize"));

			try {
				arrayConnector.setHcMode(hostIp,hostSessionId,hcLUNInfo6x);
			} catch (BaseException b) {
				throw b;
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}

	}

	/**
	 * Deletes the physical path with the given ID through the connector. The method is void, so
	 * success means no exception was thrown.
	 */
	@Override
	public void delPhysicsPath(Map<String, String> vCenterPara, String pathID)
			throws BaseException {
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                arrayConnector.delPhysicsPath(hostIp,hostSessionId,pathID);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Clears the statistics of one path by ID. The only error raised here is the null-map check.
	 */
	@Override
	public void clearPathStatistic(Map<String, String> vCenterPara,
			String pathID) throws BaseException {
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                arrayConnector.clearPathStatistic(hostIp,hostSessionId,pathID);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Runs the connector's check on one physical path. Any result of the check is not returned,
	 * and only exceptions reach the caller.
	 */
	@Override
	public void checkPhysicsPath(Map<String, String> vCenterPara, String pathId)
			throws BaseException {
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                arrayConnector.checkPhysicsPath(hostIp,hostSessionId,pathId);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Asks the connector to return one physical path to normal state by ID, with no result value.
	 */
	@Override
	public void resetPhysicsPathToNormal(Map<String, String> vCenterPara, String pathID) throws BaseException {
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			try {
				arrayConnector.resetPhysicsPathToNormal(hostIp,hostSessionId,pathID);
			} catch (BaseException b) {
				throw b;
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}

	}

	/**
	 * Clears the config of one LUN, identified by both vlunId and lunSN, which are passed through
	 * unchanged.
	 */
	@Override
	public void clearLunCfg(Map<String, String> vCenterPara, String vlunId,String lunSN) throws BaseException {
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			try {
				arrayConnector.clearLunCfg(hostIp,hostSessionId,vlunId,lunSN);
			} catch (BaseException b) {
				throw b;
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Clears the config of one array, identified by arrayId and arraySN, which are passed through
	 * unchanged.
	 */
	@Override
	public void clearArrayCfg(Map<String, String> vCenterPara, String arrayId,String arraySN) throws BaseException {
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			try {
				arrayConnector.clearArrayCfg(hostIp,hostSessionId,arrayId,arraySN);
			} catch (BaseException b) {
				throw b;
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Clears IO counts for the whole host. The method takes no target, so it is not scoped to one
	 * path, array or LUN.
	 */
	@Override
	public void clearIOCount(Map<String, String> vCenterPara) throws BaseException {
		if(null != vCenterPara){
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			try {
				arrayConnector.clearIOCount(hostIp,hostSessionId);
			} catch (BaseException b) {
				throw b;
			}
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Passes startOrForbidden to the connector without checking it here, so the connector decides
	 * which values are accepted.
	 */
	@Override
	public void startOrForbiddenPhysicsPath(Map<String, String> vCenterPara,
			String pathId, String startOrForbidden) throws BaseException {
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
                arrayConnector.startOrForbiddenPhysicsPath(hostIp,hostSessionId,pathId,startOrForbidden);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
	}

	/**
	 * Packs the array identity, controller ID and enable flag into a ControllerInfo. Only the
	 * enable flag is set among the flags, so the other bean fields keep their defaults.
	 */
	@Override
	public void startOrForbiddenController(Map<String, String> vCenterPara,
			String arrayId, String controllerId, String startOrForbidden, String arraySN)
			throws BaseException {
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            ControllerInfo controllerInfo = new ControllerInfo();
            controllerInfo.setArrayId(arrayId);
            controllerInfo.setArraySN(arraySN);
            controllerInfo.setControllerId(controllerId);
            controllerInfo.setIsEnableController(startOrForbidden);
            try {
                arrayConnector.startOrForbiddenController(hostIp,hostSessionId, controllerInfo);
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}

	}

    /**
     * Packs the same data as startOrForbiddenController but sets the local-controller flag instead
     * of the enable flag. Note the parameter order: arraySN comes last, after the flag.
     */
    @Override
    public void setLocalOrRemoteController(Map<String, String> vCenterPara,
            String arrayId, String controllerId, String localOrRemote, String arraySN)
            throws BaseException {
        if(null != vCenterPara){
            String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            ControllerInfo controllerInfo = new ControllerInfo();
            controllerInfo.setArrayId(arrayId);
            controllerInfo.setArraySN(arraySN);
            controllerInfo.setControllerId(controllerId);
            controllerInfo.setIsLocalController(localOrRemote);
            try {
                arrayConnector.setLocalOrRemoteController(hostIp,hostSessionId, controllerInfo);
            } catch (BaseException b) {
                throw b;
            }
        }else{
            throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
        }

    }
    
    /**
     * Returns the IO error records of one VLUN. The second variable is assigned only when the list
     * is non-null, so the result is the connector's list or null, never a substituted empty list.
     */
    @Override
    public List<RELIABILITYInfo> getVLunIOErrorList(
			Map<String, String> vCenterPara, String lunID, String lunSN)
			throws BaseException {
    	List<RELIABILITYInfo> vlunIoInfoList = null;
		List<RELIABILITYInfo> vlunIoInfoList1 = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
				vlunIoInfoList = arrayConnector.queryVLunErrorIO(hostIp,hostSessionId, lunID, lunSN);
				if(null != vlunIoInfoList){
					vlunIoInfoList1 = vlunIoInfoList;
				}
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunIoInfoList1;
	}
    
    /**
     * Returns the IO latency records of one VLUN. The result is the connector's list or null, with
     * no QUERY_CFG_ERROR conversion.
     */
    @Override
	public List<RELIABILITYInfo> getVLunIOLatencyList(
			Map<String, String> vCenterPara, String lunID, String lunSN)
			throws BaseException {
		List<RELIABILITYInfo> vlunIoInfoList = null;
		List<RELIABILITYInfo> vlunIoInfoList1 = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
				vlunIoInfoList = arrayConnector.queryVLunLatencyIO(hostIp,hostSessionId, lunID, lunSN);
				if(null != vlunIoInfoList){
					vlunIoInfoList1 = vlunIoInfoList;
				}
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunIoInfoList1;
	}
    
    /**
     * Returns the host-wide IO error records. The result is the connector's list or null, passed
     * through as is.
     */
    @Override
	public List<RELIABILITYInfo> getIOErrorList(Map<String, String> vCenterPara)
			throws BaseException {
    	List<RELIABILITYInfo> vlunIoInfoList = null;
		List<RELIABILITYInfo> vlunIoInfoList1 = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
				vlunIoInfoList = arrayConnector.queryErrorIO(hostIp,hostSessionId);
				if(null != vlunIoInfoList){
					vlunIoInfoList1 = vlunIoInfoList;
				}
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunIoInfoList1;
	}
    
    /**
     * Returns the host-wide IO latency records. A null list from the connector reaches the caller
     * unchanged.
     */
    @Override
	public List<RELIABILITYInfo> getIOLatencyList(Map<String, String> vCenterPara)
			throws BaseException {
    	List<RELIABILITYInfo> vlunIoInfoList = null;
		List<RELIABILITYInfo> vlunIoInfoList1 = null;
		if(null != vCenterPara){
		    String hostSessionId = vCenterPara.get("hostSessionId");
            String hostIp = vCenterPara.get("hostIp");
            try {
				vlunIoInfoList = arrayConnector.queryLatencyIO(hostIp,hostSessionId);
				if(null != vlunIoInfoList){
					vlunIoInfoList1 = vlunIoInfoList;
				}
            } catch (BaseException b) {
                throw b;
            }
		}else{
			throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunIoInfoList1;
	}

}
