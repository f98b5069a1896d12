/*
 * Holds one set of global path settings as strings, each field tagged with an XStream alias that
 * names its XML element, so XStream can move the object to or from XML without further mapping.
 * Getters and setters pass values through unchanged, except for the load-balance policy. That
 * value is converted between two spellings: the setter stores the form named by the plain
 * UltraPathConstant policy constants, and the getter rewrites the field to the matching _VALUE
 * constant. A numeric return code travels with the object but stays out of the XML. XStream reads
 * and writes fields directly, so the policy conversion applies only when code goes through the
 * accessors.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

public class GlobalConfigInfo {
    /**
     * The field name and the XML element differ here: this field carries the WorkingMode element,
     * while the LoadBalanceMode element goes to loadBalancePolicy below, so renaming a field must
     * leave its alias untouched.
     */
    @XStreamAlias("WorkingMode")
    private String loadBalanceMode;
    
    /**
     * XStream fills this straight from the LoadBalanceMode element with no conversion; only
     * setLoadBalancePolicy and getLoadBalancePolicy translate between the two constant spellings.
     */
    @XStreamAlias("LoadBalanceMode")
    private String loadBalancePolicy;
    /**
     * Each alias must match its XML element exactly, even where it shares no words with the field:
     * LBIOThreshold fills continuumIONum and LUNTrespass fills lunSwitch.
     */
    @XStreamAlias("LBIOThreshold")
    private String continuumIONum;
    @XStreamAlias("LUNTrespass")
    private String lunSwitch;
    /**
     * IORetryDelay feeds retryInterval and IORetryTime feeds retryNum; the values stay strings, so
     * any numeric range check falls to the caller.
     */
    @XStreamAlias("IORetryDelay")
    private String retryInterval;
    @XStreamAlias("IORetryTime")
    private String retryNum;
    @XStreamAlias("IdlePathCheckInterval")
    private String idleIntervalTime;
    @XStreamAlias("FaultyPathCheckInterval")
    private String faultIntervalTime;
    @XStreamAlias("FailbackDelayTime")
    private String failBackTime;
    @XStreamAlias("IOSuspensionTime")
    private String iOSuspensionTime;
    @XStreamAlias("MaxIORetryTimeOut")
    private String vlunIoTimeoutTime;
    /**
     * The three TimeoutDegrade elements land in the tod fields, the IntermittentError elements in
     * the ied fields and the IntermittentFault elements in the ifd fields.
     */
    @XStreamAlias("TimeoutDegradeTime")
    private String todTime;
    @XStreamAlias("TimeoutDegradeThreshold")
    private String todThreshold;
    @XStreamAlias("TimeoutDegradeRecovery")
    private String todRecoveryTime;
    @XStreamAlias("IntermittentErrorTime")
    private String iedTime;
    @XStreamAlias("IntermittentErrorMinIO")
    private String iedMinIo;
    @XStreamAlias("IntermittentErrorThreshold")
    private String iedThreshold;
    @XStreamAlias("IntermittentErrorRecovery")
    private String iedRecoveryTime;
    @XStreamAlias("IntermittentFaultTime")
    private String ifdTime;
    @XStreamAlias("IntermittentFaultThreshold")
    private String ifdThreshold;
    @XStreamAlias("IntermittentFaultRecovery")
    private String ifdRecoveryTime;
    @XStreamAlias("HighLatencyDegradedTime")
    private String highLatencyDegradedTime;
    @XStreamAlias("HighLatencyDegradedThreshold")
    private String highLatencyDegradedThreshold;
    @XStreamAlias("HighLatencyDegradedRecovery")
    private String highLatencyDegradedRecovery;
    /**
     * These four Hc fields use the same element names as the matching fields of HcLUNInfo.
     */
    @XStreamAlias("HcMode")
    private String hcMode;
    @XStreamAlias("HcMasterArraySN")
    private String hcMasterArraySN;
    @XStreamAlias("HcSplitSize")
    private String hcSplitSize;
    @XStreamAlias("HcLBMode")
    private String hcLBMode;
    
    /**
     * XStreamOmitField keeps this out of the XML, so it is never read from or written to the
     * document; it stays 0 until setRetCode is called, including on objects XStream builds.
     */
    @XStreamOmitField
    private int retCode;
    
    
	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getHighLatencyDegradedTime() {
        return highLatencyDegradedTime;
    }

    public void setHighLatencyDegradedTime(String highLatencyDegradedTime) {
        this.highLatencyDegradedTime = highLatencyDegradedTime;
    }

    public String getHighLatencyDegradedThreshold() {
        return highLatencyDegradedThreshold;
    }

    public void setHighLatencyDegradedThreshold(String highLatencyDegradedThreshold) {
        this.highLatencyDegradedThreshold = highLatencyDegradedThreshold;
    }

    public String getHighLatencyDegradedRecovery() {
        return highLatencyDegradedRecovery;
    }

    public void setHighLatencyDegradedRecovery(String highLatencyDegradedRecovery) {
        this.highLatencyDegradedRecovery = highLatencyDegradedRecovery;
    }

    public String getLoadBalanceMode() {
        return loadBalanceMode;
    }

    public void setLoadBalanceMode(String loadBalanceMode) {
        this.loadBalanceMode = loadBalanceMode;
    }

    /**
     * Returns the policy in its _VALUE form. If the field equals, ignoring case, one of the three
     * policy name constants, the field itself is overwritten with the paired _VALUE constant
     * before returning. The get therefore has a side effect, and later XML output of this object
     * carries the _VALUE form. A null or unmatched value is returned unchanged.
     */
    public String getLoadBalancePolicy() {
    	// The checks run in a fixed order and the first match wins; equalsIgnoreCase is called on
    	// the constant, so a null field falls through without an exception.
    	if (UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK.equalsIgnoreCase(loadBalancePolicy))
    	{
    		loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK_VALUE;
    	}
    	else if (UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE.equalsIgnoreCase(loadBalancePolicy))
    	{
    		loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE_VALUE;
        }
    	else if (UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP.equalsIgnoreCase(loadBalancePolicy))
    	{
    		loadBalancePolicy = UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP_VALUE;
        }
        return loadBalancePolicy;
    }

    /**
     * Does the inverse of the getter: a value equal, ignoring case, to one of the three _VALUE
     * constants is swapped for its paired name constant before storing. For example, passing
     * LOAD_BALANCE_POLICY_CIRCLE_VALUE stores LOAD_BALANCE_POLICY_CIRCLE, and a later get returns
     * LOAD_BALANCE_POLICY_CIRCLE_VALUE again. Null and unmatched strings are stored as given.
     */
    public void setLoadBalancePolicy(String loadBalancePolicy5x) {
    	if (UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK_VALUE.equalsIgnoreCase(loadBalancePolicy5x))
    	{
    		loadBalancePolicy5x = UltraPathConstant.LOAD_BALANCE_POLICY_MINITASK;
    	}
    	else if (UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE_VALUE.equalsIgnoreCase(loadBalancePolicy5x))
    	{
    		loadBalancePolicy5x = UltraPathConstant.LOAD_BALANCE_POLICY_CIRCLE;
        }
    	else if (UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP_VALUE.equalsIgnoreCase(loadBalancePolicy5x))
    	{
    		loadBalancePolicy5x = UltraPathConstant.LOAD_BALANCE_POLICY_MINIQUEUEDEP;
        }
        this.loadBalancePolicy = loadBalancePolicy5x;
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

    public String getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(String retryInterval) {
        this.retryInterval = retryInterval;
    }

    public String getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public String getIdleIntervalTime() {
        return idleIntervalTime;
    }

    public void setIdleIntervalTime(String idleIntervalTime) {
        this.idleIntervalTime = idleIntervalTime;
    }

    public String getFaultIntervalTime() {
        return faultIntervalTime;
    }

    public void setFaultIntervalTime(String faultIntervalTime) {
        this.faultIntervalTime = faultIntervalTime;
    }

    public String getFailBackTime() {
        return failBackTime;
    }

    public void setFailBackTime(String failBackTime) {
        this.failBackTime = failBackTime;
    }

    /**
     * The accessor names keep a lower-case i after get and set to follow the field name
     * iOSuspensionTime, which carries the IOSuspensionTime element.
     */
    public String getiOSuspensionTime()
    {
        return iOSuspensionTime;
    }

    public void setiOSuspensionTime(String tempIOSuspensionTime)
    {
        this.iOSuspensionTime = tempIOSuspensionTime;
    }
    
    public String getVlunIoTimeoutTime()
    {
        return vlunIoTimeoutTime;
    }

    public void setVlunIoTimeoutTime(String vlunIoTimeoutTime)
    {
        this.vlunIoTimeoutTime = vlunIoTimeoutTime;
    }

    public String getTodTime()
    {
        return todTime;
    }

    public void setTodTime(String todTime)
    {
        this.todTime = todTime;
    }

    public String getTodThreshold()
    {
        return todThreshold;
    }

    public void setTodThreshold(String todThreshold)
    {
        this.todThreshold = todThreshold;
    }

    public String getTodRecoveryTime()
    {
        return todRecoveryTime;
    }

    public void setTodRecoveryTime(String todRecoveryTime)
    {
        this.todRecoveryTime = todRecoveryTime;
    }

    public String getIedTime()
    {
        return iedTime;
    }

    public void setIedTime(String iedTime)
    {
        this.iedTime = iedTime;
    }

    public String getIedMinIo()
    {
        return iedMinIo;
    }

    public void setIedMinIo(String iedMinIo)
    {
        this.iedMinIo = iedMinIo;
    }

    public String getIedThreshold()
    {
        return iedThreshold;
    }

    public void setIedThreshold(String iedThreshold)
    {
        this.iedThreshold = iedThreshold;
    }

    public String getIedRecoveryTime()
    {
        return iedRecoveryTime;
    }

    public void setIedRecoveryTime(String iedRecoveryTime)
    {
        this.iedRecoveryTime = iedRecoveryTime;
    }

    public String getIfdTime()
    {
        return ifdTime;
    }

    public void setIfdTime(String ifdTime)
    {
        this.ifdTime = ifdTime;
    }

    public String getIfdThreshold()
    {
        return ifdThreshold;
    }

    public void setIfdThreshold(String ifdThreshold)
    {
        this.ifdThreshold = ifdThreshold;
    }

    public String getIfdRecoveryTime()
    {
        return ifdRecoveryTime;
    }

    public void setIfdRecoveryTime(String ifdRecoveryTime)
    {
        this.ifdRecoveryTime = ifdRecoveryTime;
    }

    public String getHcMode() {
		return hcMode;
	}

	public void setHcMode(String lHcMode) {
		this.hcMode = lHcMode;
	}

	public String getHcMasterArraySN() {
		return hcMasterArraySN;
	}

	public void setHcMasterArraySN(String lHcMasterArraySN) {
		this.hcMasterArraySN = lHcMasterArraySN;
	}

	public String getHcSplitSize() {
		return hcSplitSize;
	}

	public void setHcSplitSize(String lHcSplitSize) {
		this.hcSplitSize = lHcSplitSize;
	}

	public String getHcLBMode() {
		return hcLBMode;
	}

	public void setHcLBMode(String lHcLBMode) {
		this.hcLBMode = lHcLBMode;
	}

}
