/*
 * VLUN configuration bound by XStream: load-balance settings, I/O threshold, timeout and
 * suspension values as Strings, plus an integer result code kept out of XML. Only the load-balance
 * policy has logic: the setter turns the three known _VALUE spellings into their token form for
 * storage, and the getter turns stored tokens back into _VALUE form.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

public class VLUNConfigInfo {
    /**
     * The names cross over the XML tags: loadBalancePolicy binds to LoadBalanceMode and
     * loadBalanceMode binds to WorkingMode.
     */
    @XStreamAlias("LoadBalanceMode")
    private String loadBalancePolicy;
    
    @XStreamAlias("WorkingMode")
    private String loadBalanceMode;

    /**
     * Skipped by XStream in both directions, so it is only ever set through setRetCode.
     */
    @XStreamOmitField
    private int retCode;
    
    /**
     * Further renames follow: continuumIONum is LBIOThreshold, lunSwitch is LUNTrespass and
     * vlunIoTimeoutTime is MaxIORetryTimeOut.
     */
    @XStreamAlias("LBIOThreshold")
    private String continuumIONum;
    
    @XStreamAlias("LUNTrespass")
    private String lunSwitch;
    
    @XStreamAlias("MaxIORetryTimeOut")
    private String vlunIoTimeoutTime;
    
    @XStreamAlias("IOSuspensionTime")
    private String iOSuspensionTime;
    public String getLoadBalanceMode() {
        return loadBalanceMode;
    }

    public void setLoadBalanceMode(String loadBalanceMode) {
        this.loadBalanceMode = loadBalanceMode;
    }
    

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Matching ignores case, and unknown values come back unchanged. The translation is written
     * back into the field, so after a call the field holds the _VALUE form, and a later
     * serialization emits that form instead of the token.
     */
    public String getLoadBalancePolicy() {
        
        if (UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK_VALUE;
        } else if (UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE_VALUE;
        } else if (UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP_VALUE;
        }
        return loadBalancePolicy;
    }

    /**
     * Does the reverse of the getter: a _VALUE spelling in any case is stored as its matching
     * token, and any other input, null included, is stored as given.
     */
    public void setLoadBalancePolicy(String loadBalancePolicy) {
        if (UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK_VALUE.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK;
        } else if (UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE_VALUE.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE;
        } else if (UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP_VALUE.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP;
        }
        this.loadBalancePolicy = loadBalancePolicy;
    }

    public String getContinuumIONum()
    {
        return continuumIONum;
    }

    public void setContinuumIONum(String continuumIONum)
    {
        this.continuumIONum = continuumIONum;
    }

    public String getVlunIoTimeoutTime()
    {
        return vlunIoTimeoutTime;
    }

    public void setVlunIoTimeoutTime(String vlunIoTimeoutTime)
    {
        this.vlunIoTimeoutTime = vlunIoTimeoutTime;
    }

    public String getLunSwitch()
    {
        return lunSwitch;
    }

    public void setLunSwitch(String lunSwitch)
    {
        this.lunSwitch = lunSwitch;
    }

    public String getiOSuspensionTime()
    {
        return iOSuspensionTime;
    }

    public void setiOSuspensionTime(String iOSuspensionTime)
    {
        this.iOSuspensionTime = iOSuspensionTime;
    }
    

}
