/*
 * Holds one reliability record bound by XStream: each field is a String filled from the XML
 * element named in its alias, from VLUN, disk and path identifiers to error, queue and latency
 * counters. Getters return the stored text unchanged and setters store their argument as given, so
 * nothing is parsed, trimmed or checked here.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class RELIABILITYInfo
{
    /**
     * Same literals as the identically named constants in VlunInfo; each class keeps its own copy,
     * so a change to one needs the same change in the other.
     */
    public static final String STR_VLUN_TYPE_HC_LUN = "38";
    
    public static final String STR_VLUN_TYPE_PE_LUN = "41";
	
	@XStreamAlias("VLUNId")
	private String vlunId;
	
	@XStreamAlias("DISKName")
	private String diskName;
	
	@XStreamAlias("PATHId")
	private String pathId;
	
	/**
	 * The field name dISKId gives the accessors getDISKId and setDISKId, while the XML element is
	 * DISKId; the alias, not the field name, decides which tag is read.
	 */
	@XStreamAlias("DISKId")
	private String dISKId;
	
	/**
	 * From here down the counters stay raw text, so a caller that sums, compares or charts them
	 * must parse them and handle blank or non-numeric values itself.
	 */
	@XStreamAlias("ErrorIo")
	private String errorIo;
	
	@XStreamAlias("ErrorCmd")
	private String errorCmd;
	
	@XStreamAlias("QueueIo")
	private String queueIo;
	
	@XStreamAlias("QueueCmd")
	private String queueCmd;
	
	@XStreamAlias("CurrentLatency")
	private String currentLatency;
	
	@XStreamAlias("MaxLatency")
	private String maxLatency;
	
	@XStreamAlias("AverageLatency")
	private String averageLatency;

    public String getDISKId()
    {
        return dISKId;
    }

    public void setDISKId(String dISKId)
    {
        this.dISKId = dISKId;
    }

    public String getErrorIo()
    {
        return errorIo;
    }

    public void setErrorIo(String errorIo)
    {
        this.errorIo = errorIo;
    }

    public String getErrorCmd()
    {
        return errorCmd;
    }

    public void setErrorCmd(String errorCmd)
    {
        this.errorCmd = errorCmd;
    }

    public String getQueueIo()
    {
        return queueIo;
    }

    public void setQueueIo(String queueIo)
    {
        this.queueIo = queueIo;
    }

    public String getQueueCmd()
    {
        return queueCmd;
    }

    public void setQueueCmd(String queueCmd)
    {
        this.queueCmd = queueCmd;
    }

    public String getCurrentLatency()
    {
        return currentLatency;
    }

    public void setCurrentLatency(String currentLatency)
    {
        this.currentLatency = currentLatency;
    }

    public String getMaxLatency()
    {
        return maxLatency;
    }

    public void setMaxLatency(String maxLatency)
    {
        this.maxLatency = maxLatency;
    }

    public String getAverageLatency()
    {
        return averageLatency;
    }

    public void setAverageLatency(String averageLatency)
    {
        this.averageLatency = averageLatency;
    }

    public String getVlunId()
    {
        return vlunId;
    }

    public void setVlunId(String vlunId)
    {
        this.vlunId = vlunId;
    }

    public String getDiskName()
    {
        return diskName;
    }

    public void setDiskName(String diskName)
    {
        this.diskName = diskName;
    }

    public String getPathId()
    {
        return pathId;
    }

    public void setPathId(String pathId)
    {
        this.pathId = pathId;
    }       

}
