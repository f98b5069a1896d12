/*
 * Holds a CommConnector and a vmware communication object behind the configuration-management
 * business interface. It declares no operations of its own, only getters and setters that let the
 * container or a caller swap either dependency.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.ConfigMgmtBiz;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.zalneren.issp.ultrapathplugin.connection.CommConnector;

import org.springframework.stereotype.Component;

/**
 * <产品名称：存储基础软件 ISSP>. <功能描述：配置信息管理委托类>
 * 
 * 
 */

@Component("configMgmtBiz")
public class ConfigMgmtBizImpl implements ConfigMgmtBiz {
    
    private VmwareCommucationMgt vmwareCommucationMgt;
    
    /**
     * Created with the object, so getCommConnector gives a usable connector unless null is set
     * explicitly.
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
 
}
