/*
 * Extends DevicePerformance with a VLUN id and a serial number, bound by XStream to the VLUNId and
 * VLUNSN elements; the accessors only read and store these two strings.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * VLUNPerformance.java
 * 
 * 
 */
public class VLUNPerformance extends DevicePerformance
{
    @XStreamAlias("VLUNId")
	private String perfVLunId;
    
    @XStreamAlias("VLUNSN")
    private String vlunSN;

    public String getVlunSN()
    {
        return vlunSN;
    }

    public void setVlunSN(String vlunSN)
    {
        this.vlunSN = vlunSN;
    }

    public String getPerfVLunId()
    {
        return perfVLunId;
    }

    public void setPerfVLunId(String id)
    {
        this.perfVLunId = id;
    }
}
