/*
 * Answers performance requests for one host: it lists physical paths and VLUNs, and monitors a
 * physical path, a logical path of a VLUN, or a whole VLUN over an interval. Each method takes
 * hostIp and hostSessionId from the vCenter parameter map. The monitor methods first pack their
 * string arguments into a request object, and the PerfConnector makes the host call and returns
 * the list. A null map fails with CONNECT_TO_ESXI_FAILED before any request is built, and
 * connector BaseExceptions propagate unchanged.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.PerfMgmtBiz;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.PerfConnector;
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

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * <产品名称：存储基础软件 ISSP>. <功能描述：性能信息管理>
 * 
 * 
 */
@Component("perfMgmtBiz")
public class PerfMgmtBizImpl implements PerfMgmtBiz {

	private VmwareCommucationMgt vmwareCommucationMgt;
	
	/**
	 * Created with the object and replaceable through setPerfConnector; every method reads this
	 * field at call time, so a swap affects the next call.
	 */
	private PerfConnector perfConnector = new PerfConnector();

	public PerfConnector getPerfConnector() {
		return perfConnector;
	}

	public void setPerfConnector(PerfConnector perfConnector) {
		this.perfConnector = perfConnector;
	}

	public VmwareCommucationMgt getVmwareCommucationMgt() {
		return vmwareCommucationMgt;
	}

	public void setVmwareCommucationMgt(
			VmwareCommucationMgt vmwareCommucationMgt) {
		this.vmwareCommucationMgt = vmwareCommucationMgt;
	}
	
	@Override
	public List<PhysicPathInfo> getAllPhysicsPath(
			Map<String, String> vCenterPara) throws BaseException {
		List<PhysicPathInfo> physicPathInfoList = null;
		// This null check and the one in each method below keep the same contract:
		// CONNECT_TO_ESXI_FAILED, not a NullPointerException.
		if (null != vCenterPara) {
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			
			try {
				// The list comes back as the connector built it; nothing is filtered or copied
				// here.
				physicPathInfoList = perfConnector.queryAllPhysicsPath(hostIp, hostSessionId);
			} catch (BaseException b) {
				 throw b;
			}
		} else {
			  throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return physicPathInfoList;
	}

	@Override
	public List<VlunInfo> getAllVlun(
			Map<String, String> vCenterPara) throws BaseException {
		List<VlunInfo> vlunInfoInfoList = null;
		if (null != vCenterPara) {
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			
			try {
				vlunInfoInfoList = perfConnector.queryAllVlun(hostIp, hostSessionId);
			} catch (BaseException b) {
				 throw b;
			}
		} else {
			  throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunInfoInfoList;
	}

	@Override
	public List<PhyPathPerformance> monitorPhysicPathPerformance(
			Map<String, String> vCenterPara,String physicPathId,String intervalTime) throws BaseException {
		List<PhyPathPerformance> phyPathPerformanceList = null;
		if (null != vCenterPara) {
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			// The path id and interval stay strings and are passed on as given, with no parsing or
			// range check in this class.
			PerformancePhysicPathInfo perfPhysicPathInfo = new PerformancePhysicPathInfo();
			perfPhysicPathInfo.setPathId(physicPathId);
			perfPhysicPathInfo.setIntervalTime(intervalTime);
			try {
				phyPathPerformanceList = perfConnector.monitorPhysicPathPerformance(hostIp, hostSessionId, perfPhysicPathInfo);
			} catch (BaseException b) {
				 throw b;
			}
		} else {
			  throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return phyPathPerformanceList;
	}

	@Override
	public List<VLUNPathPerformance> monitorLogicPathPerformance(
			Map<String, String> vCenterPara, String vlunId, String logicPathId,
			String intervalTime) throws BaseException {
		List<VLUNPathPerformance> vlunPathPerformanceList = null;
		if (null != vCenterPara) {
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			// A logical-path request carries both the VLUN id and the path id. All three arguments
			// are strings, so a caller can swap vlunId and logicPathId by mistake; each setter
			// keeps its value in its own field.
			PerformanceLogicPathInfo perfLogicPathInfo = new PerformanceLogicPathInfo();
			perfLogicPathInfo.setVlunId(vlunId);
			perfLogicPathInfo.setIntervalTime(intervalTime);
			perfLogicPathInfo.setPathId(logicPathId);
			try {
				vlunPathPerformanceList = perfConnector.monitorLogicPathPerformance(hostIp, hostSessionId, perfLogicPathInfo);
			} catch (BaseException b) {
				 throw b;
			}
		} else {
			  throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunPathPerformanceList;
	}

	@Override
	public List<VLUNPerformance> monitorVlunPerformance(
			Map<String, String> vCenterPara, String vlunId, String intervalTime)
			throws BaseException {
		List<VLUNPerformance> vlunPerformanceList = null;
		if (null != vCenterPara) {
			String hostSessionId = vCenterPara.get("hostSessionId");
			String hostIp = vCenterPara.get("hostIp");
			// Same packing as the path monitors but without a path id: the request names only the
			// VLUN and the interval.
			PerformanceVlunInfo performanceVlunInfo = new PerformanceVlunInfo();
			performanceVlunInfo.setVlunId(vlunId);
			performanceVlunInfo.setIntervalTime(intervalTime);
			try {
				vlunPerformanceList = perfConnector.monitorVlunPerformance(hostIp, hostSessionId, performanceVlunInfo);
			} catch (BaseException b) {
				 throw b;
			}
		} else {
			  throw new BaseException(ErrorCodeConstant.CONNECT_TO_ESXI_FAILED);
		}
		return vlunPerformanceList;
	}
}
