/*
 * Status record bound by XStream: array name and serial, level and type, controller, initiator,
 * target and disk WWNs, configuration result, array interface, path id and a specification number,
 * all kept as Strings. The accessors only move text in and out; nothing is validated or derived.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class StatusInfo
{
    @XStreamAlias("ArrayName")
    private String arrayName;

    @XStreamAlias("ArraySN")
    private String arraySN;

    /**
     * These two aliases are lowercase while all the others start with a capital; XML element names
     * match case-sensitively, so level and type bind only to lowercase tags.
     */
    @XStreamAlias("level")
    private String level;

    @XStreamAlias("type")
    private String type;

    /**
     * Java names differ from the XML tags here: tpgId holds ControllerID, initWwn holds
     * InitiatorWWN, statusTargetWwn holds TargetWWN, and further down tpgName holds
     * ControllerName, so trace a tag by its alias rather than by field name.
     */
    @XStreamAlias("ControllerID")
    private String tpgId;

    @XStreamAlias("InitiatorWWN")
    private String initWwn;

    @XStreamAlias("TargetWWN")
    private String statusTargetWwn;
    
    @XStreamAlias("DiskWWN")
    private String diskWWN;
    
    @XStreamAlias("ConfigRst")
    private String configRst;
    
    @XStreamAlias("ArrayInterface")
    private String arrayInterface;
    
    @XStreamAlias("ControllerName")
    private String tpgName;
    
    @XStreamAlias("PathId")
    private String pathId;
    
    /**
     * Kept as text like every other field, so any numeric use needs parsing by the caller.
     */
    @XStreamAlias("SpecificationNum")
    private String specificationNum;

    public String getPathId()
    {
        return pathId;
    }

    public void setPathId(String pathId)
    {
        this.pathId = pathId;
    }

    public String getTpgName()
    {
        return tpgName;
    }

    public void setTpgName(String tpgName)
    {
        this.tpgName = tpgName;
    }

    public String getArrayInterface()
    {
        return arrayInterface;
    }

    public void setArrayInterface(String arrayInterface)
    {
        this.arrayInterface = arrayInterface;
    }

    public String getDiskWWN()
    {
        return diskWWN;
    }

    public void setDiskWWN(String diskWWN)
    {
        this.diskWWN = diskWWN;
    }

    public String getConfigRst()
    {
        return configRst;
    }

    public void setConfigRst(String configRst)
    {
        this.configRst = configRst;
    }

    public String getTpgId()
    {
        return tpgId;
    }
    
    public void setTpgId(String tpgId)
    {
        this.tpgId = tpgId;
    }
    
    public String getInitWwn()
    {
        return initWwn;
    }
    
    public void setInitWwn(String initWwn)
    {
        this.initWwn = initWwn;
    }
    
    public String getStatusTargetWwn()
    {
        return statusTargetWwn;
    }
    
    /**
     * The parameter name differs from the field, but the value lands in statusTargetWwn, which
     * maps to the TargetWWN element.
     */
    public void setStatusTargetWwn(String targetWwn)
    {
        this.statusTargetWwn = targetWwn;
    }
    
    public String getArrayName()
    {
        return arrayName;
    }

    public void setArrayName(String arrayName)
    {
        this.arrayName = arrayName;
    }

    public String getArraySN()
    {
        return arraySN;
    }

    public void setArraySN(String arraySN)
    {
        this.arraySN = arraySN;
    }

    public String getLevel()
    {
        return level;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

	public String getSpecificationNum() {
		return specificationNum;
	}

	public void setSpecificationNum(String specificationNum) {
		this.specificationNum = specificationNum;
	}
	
	
}
