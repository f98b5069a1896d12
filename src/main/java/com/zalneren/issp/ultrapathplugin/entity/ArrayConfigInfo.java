/*
 * Holds the per-array multipath settings that XStream maps to and from XML elements, with every
 * value kept as a string. The load-balance policy is the one field whose accessors translate
 * values: the setter turns a *_VALUE constant into its plain constant, and the getter turns it
 * back.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

public class ArrayConfigInfo {
    /**负载均衡模式 **/
    @XStreamAlias("WorkingMode")
    private String loadBalanceMode;

    /**负载均衡算法 **/
    @XStreamAlias("LoadBalanceMode")
    private String loadBalancePolicy;

    /**连续IO数目**/
    @XStreamAlias("LBIOThreshold")
    private String continuumIONum;

    /**是否打开LUN被动切换**/
    @XStreamAlias("LUNTrespass")
    private String lunSwitch;

    /**io挂起时间**/
    @XStreamAlias("IOSuspensionTime")
    private String iOSuspensionTime;

    /**超时重试时间**/
    @XStreamAlias("MaxIORetryTimeOut")
    private String vlunIoTimeoutTime;

    /**
     * Left out of the XML, so retCode is set only through the setter and is never read from or
     * written to the payload.
     */
    @XStreamOmitField
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setLoadBalanceMode(String loadBalanceModel) {
        this.loadBalanceMode = loadBalanceModel;
    }

    public String getLoadBalanceMode() {
        return loadBalanceMode;
    }

    /**
     * The getter writes its translated result back into the field, so the field holds the *_VALUE
     * form after the first call. Matching ignores case, and a value that matches no constant, or
     * null, is returned unchanged.
     */
    public String getLoadBalancePolicy() {
        if (UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK.equalsIgnoreCase(loadBalancePolicy)) {
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK_VALUE;
        }else if(UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE.equalsIgnoreCase(loadBalancePolicy)){
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE_VALUE;
        }else if(UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP.equalsIgnoreCase(loadBalancePolicy)){
            loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP_VALUE;
        }
        return loadBalancePolicy;
    }

    /**
     * This is the reverse mapping of the getter: a *_VALUE string becomes its constant, and for
     * example the CIRCLE_VALUE string is stored as CIRCLE. Any other value, including null, is
     * stored as given.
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

    public String getContinuumIONum() {
        return continuumIONum;
    }

    public void setContinuumIONum(String continuumIONum) {
        this.continuumIONum = continuumIONum;
    }

    public String getLunSwitch() {
        return lunSwitch;
    }

    public void setLunSwitch(String lunSwitch) {
        this.lunSwitch = lunSwitch;
    }

    public String getiOSuspensionTime() {
        return iOSuspensionTime;
    }

    public void setiOSuspensionTime(String tempIOSuspensionTime) {
        this.iOSuspensionTime = tempIOSuspensionTime;
    }

    public String getVlunIoTimeoutTime() {
        return vlunIoTimeoutTime;
    }

    public void setVlunIoTimeoutTime(String vlunIoTimeoutTime) {
        this.vlunIoTimeoutTime = vlunIoTimeoutTime;
    }
}
