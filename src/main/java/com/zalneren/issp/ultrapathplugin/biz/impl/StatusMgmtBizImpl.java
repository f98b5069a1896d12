/*
 * Queries a host's status list. queryStatusList reads hostIp and hostSessionId from the vCenter
 * parameter map and lets a StatusConnector fetch the StatusInfo list, rethrowing its BaseException
 * as is.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.StatusMgmtBiz;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.StatusConnector;
import com.zalneren.issp.ultrapathplugin.entity.StatusInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * <产品名称：存储基础软件 ISSP>.
 * <功能描述：对ESXi上存储设备，路径的状态信息管理>

 */
@Component("statusMgmtBiz")
public class StatusMgmtBizImpl implements  StatusMgmtBiz{
	
	private VmwareCommucationMgt vmwareCommucationMgt;
    
    /**
     * Created with the object and replaceable through setStatusConnector; the query reads the
     * field at call time.
     */
    private StatusConnector statusConnector = new StatusConnector();
    
    
    public VmwareCommucationMgt getVmwareCommucationMgt() {
		return vmwareCommucationMgt;
	}


	public void setVmwareCommucationMgt(VmwareCommucationMgt vmwareCommucationMgt) {
		this.vmwareCommucationMgt = vmwareCommucationMgt;
	}
	
	public StatusConnector getStatusConnector() {
		return statusConnector;
	}


	public void setStatusConnector(StatusConnector statusConnector) {
		this.statusConnector = statusConnector;
	}


	

	
	@Override
	public List<StatusInfo> queryStatusList(Map<String, String> vCenterPara)
			throws BaseException {
		List<StatusInfo> statusInfoList = null;
		  // The map is read without a null check, so a null map raises NullPointerException
		  // instead of the CONNECT_TO_ESXI_FAILED that the event and performance classes give.
		  String hostSessionId = vCenterPara.get("hostSessionId");		
          String hostIp = vCenterPara.get("hostIp");
          try {
        	  // The list is returned exactly as the connector built it.
        	  statusInfoList = statusConnector.queryStatusList(hostIp, hostSessionId);
          } catch (BaseException b) {
              throw b;
          }
		return statusInfoList;
	}

}
