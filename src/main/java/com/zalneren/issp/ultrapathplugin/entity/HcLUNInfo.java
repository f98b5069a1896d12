/*
 * Describes one VLUN's Hc settings as strings bound by XStream aliases, and offers four VLUN state
 * names as string constants.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class HcLUNInfo {
	
	//vlun状态
	public static final String STR_VLUN_STATE_NORMAL = "Normal";
	public static final String STR_VLUN_STATE_FAULT = "Fault";
	public static final String STR_VLUN_STATE_DEGRADED = "Degraded";
	public static final String STR_VLUN_STATE_DISABLE = "Disable";
	
    /**
     * Filled from the VLUNId element but exposed only through getHcVLUNId and setHcVLUNId, not
     * through accessors named after the field.
     */
    @XStreamAlias("VLUNId")
    private String vLUNId;
    
    @XStreamAlias("HcMode")
    private String hcMode;
    
    @XStreamAlias("HcMasterArraySN")
    private String hcMasterArraySN;
    
    /**
     * HcSplitSize stays a string here as in GlobalConfigInfo; this class does no parsing or range
     * checking on it.
     */
    @XStreamAlias("HcSplitSize")
    private String hcSplitSize;
    
    @XStreamAlias("HcLBMode")
    private String hcLBMode;
    
    public String getHcSplitSize() {
		return hcSplitSize;
	}

	public void setHcSplitSize(String lhcSplitSize) {
		this.hcSplitSize = lhcSplitSize;
	}

	public String getHcMode() {
        return hcMode;
    }

    public void setHcMode(String hcMode) {
        this.hcMode = hcMode;
    }

    public String getHcMasterArraySN() {
        return hcMasterArraySN;
    }

    public void setHcMasterArraySN(String hcMasterArraySN) {
        this.hcMasterArraySN = hcMasterArraySN;
    }
  
    public String getHcVLUNId() {
        return vLUNId;
    }

    public void setHcVLUNId(String lvLUNId) {
        this.vLUNId = lvLUNId;
    }
    
    public String getHcLBMode() {
        return hcLBMode;
    }

    public void setHcLBMode(String lHcLBMode) {
        this.hcLBMode = lHcLBMode;
    }
}
