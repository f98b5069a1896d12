/*
 * Describes one VLUN bound by XStream: its array, identity, state, capacity, controllers, HC
 * attributes and logical paths, all as Strings except the path list. isHcLun compares VLUNType
 * with STR_VLUN_TYPE_HC_LUN. getLogicPathNumberForLUN uses that answer to choose between counting
 * the path entries whose array id equals this LUN's and parsing the reported VlunPathNum.
 * getVlunCapacity turns the stored text into a Double.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * VlunInfo
 * 
 * 
 */
public class VlunInfo
{
    /**
     * Same literals as the identically named constants in RELIABILITYInfo; change both together.
     */
    public static final String STR_VLUN_TYPE_HC_LUN = "38";
    
    public static final String STR_VLUN_TYPE_PE_LUN = "41";
	
	@XStreamAlias("ArrayId")
	private String arrayId;
	
    // tag of VLUNId
	@XStreamAlias("VLUNId")
	private String vlunId;
    
    /**
     * Bound to the element spelled VolumnName, which the incoming XML must use exactly.
     */
    @XStreamAlias("VolumnName")
    private String vlunVolumeName;

    /**
     * Has no alias, so XStream uses the field name itself as the element name.
     */
    private String vlunDataStoreName;

    // tag of VLUNName
    @XStreamAlias("VLUNName")
    private String vlunName;

    // tag of vlunState
    @XStreamAlias("VLUNState")
    private String vlunState;

    // tag of VLUNCapacity
    @XStreamAlias("VLUNCapacity")
    private String vlunCapacity;

    // tag of vLUNSN
    @XStreamAlias("VLUNSN")
    private String vlunSN;
    
    // tag of workController
    @XStreamAlias("WorkController")
    private String workController;

    // tag of ownController
    @XStreamAlias("OwnController")
    private String ownController;
    
    // tag of vlunPathNum
    @XStreamAlias("VlunPathNum")
    private String vlunPathNum;
    
    // tag of LogicPathInfo
    @XStreamAlias("LogicPathInfo")
    @XStreamImplicit
    private List<LogicPathInfo> pathList;
    
    @XStreamAlias("ArrayAlias")
    private String arrayAlias;
    
    @XStreamAlias("ArrayInterface")
    private String arrayInterface;
    
    // tag of WorkControllerName
	@XStreamAlias("WorkControllerName")
	private String workControllerName;
	
	//tag of OwnControllerName
	@XStreamAlias("OwnControllerName")
	private String ownControllerName;
	
    /**
     * The field names vLUNDevLunId and vLUNType give the accessors getVLUNDevLunId and
     * getVLUNType, and isHcLun reads the type through that getter.
     */
    @XStreamAlias("VLUNDevLunId")
	private String vLUNDevLunId;
	
	
	@XStreamAlias("VLUNType")
	private String vLUNType;
	
	/**
	 * The HC fields below are plain text copied from XML; no method here checks them against
	 * isHcLun.
	 */
	@XStreamAlias("HcMode")
	private String hcMode;
	
	@XStreamAlias("HcMasterArraySN")
	private String hcMasterArraySN;
	
	@XStreamAlias("HcSlaveArraySN")
	private String hcSlaveArraySN;
	
	@XStreamAlias("HcSplitSize")
	private String hcSplitSize;
	
	@XStreamAlias("HcLBMode")
	private String hcLBMode;
    
    public String getHcSplitSize() {
		return hcSplitSize;
	}

	public void setHcSplitSize(String hcSplitSize) {
		this.hcSplitSize = hcSplitSize;
	}

	public String getVLUNDevLunId() {
		return vLUNDevLunId;
	}

	public void setVLUNDevLunId(String vLUNDevLunId) {
		this.vLUNDevLunId = vLUNDevLunId;
	}

	public String getVLUNType() {
		return vLUNType;
	}

	public void setVLUNType(String vLUNType) {
		this.vLUNType = vLUNType;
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

	public String getHcSlaveArraySN() {
		return hcSlaveArraySN;
	}

	public void setHcSlaveArraySN(String hcSlaveArraySN) {
		this.hcSlaveArraySN = hcSlaveArraySN;
	}

	public String getWorkControllerName() {
		return workControllerName;
	}

	public void setWorkControllerName(String workControllerName) {
		this.workControllerName = workControllerName;
	}

	public String getOwnControllerName() {
		return ownControllerName;
	}

	public void setOwnControllerName(String ownControllerName) {
		this.ownControllerName = ownControllerName;
	}

	public String getArrayInterface() {
		return arrayInterface;
	}

	public void setArrayInterface(String arrayInterface) {
		this.arrayInterface = arrayInterface;
	}

	public String getVlunPathNum() {
        return vlunPathNum;
    }

    public void setVlunPathNum(String vlunPathNum) {
        this.vlunPathNum = vlunPathNum;
    }

    public String getArrayAlias() {
        return arrayAlias;
    }

    public void setArrayAlias(String arrayAlias) {
        this.arrayAlias = arrayAlias;
    }

    /**
     * Returns the held list itself, not a copy. XStreamImplicit makes its entries appear as
     * repeated elements directly inside the VLUN element, with no wrapper.
     */
    public List<LogicPathInfo> getPathList() {
        return pathList;
    }

    public void setPathList(List<LogicPathInfo> pathList) {
        this.pathList = pathList;
    }

    public String getVlunVolumeName() {
        return vlunVolumeName;
    }

    public void setVlunVolumeName(String vlunVolumeName) {
        this.vlunVolumeName = vlunVolumeName;
    }

    public String getVlunDataStoreName() {
        return vlunDataStoreName;
    }

    public void setVlunDataStoreName(String vlunDataStoreName) {
        this.vlunDataStoreName = vlunDataStoreName;
    }
    
    public String getVlunId()
    {
        return vlunId;
    }

    public void setVlunId(String vlunId)
    {
        this.vlunId = vlunId;
    }
    
    public String getVlunName() {
        return vlunName;
    }

    public void setVlunName(String lunName) {
        this.vlunName = lunName;
    }

    public String getVlunState() {
        return vlunState;
    }

    public void setVlunState(String lunState) {
        this.vlunState = lunState;
    }

    /**
     * A missing or blank value gives null, not 0. Otherwise Double.valueOf parses the text and
     * accepts surrounding spaces, so " 1024.5 " gives 1024.5, while non-numeric text throws
     * NumberFormatException.
     */
    public Double getVlunCapacity() {
        if (null == vlunCapacity || vlunCapacity.trim().length() == 0)
        {
            return null;
        }
        
        return Double.valueOf(vlunCapacity);
    }

    /**
     * Stores raw text, so a bad value surfaces only when getVlunCapacity parses it.
     */
    public void setVlunCapacity(String lunCapacity1) {
        this.vlunCapacity = lunCapacity1;
    }

    public String getVlunSN() {
        return vlunSN;
    }

    public void setVlunSN(String lunSN) {
        this.vlunSN = lunSN;
    }

    public String getWorkController() {
        return workController;
    }

    public void setWorkController(String workController) {
        this.workController = workController;
    }

    public String getOwnController() {
        return ownController;
    }

    public void setOwnController(String ownController) {
        this.ownController = ownController;
    }
    

    public String getArrayId() {
		return arrayId;
	}

	public void setArrayId(String arrayId) {
		this.arrayId = arrayId;
	}
	
    /**
     * Uses an exact, case-sensitive match on VLUNType, and a null type is never an HC LUN.
     */
    public boolean isHcLun() {
        return (this.getVLUNType() != null && this.getVLUNType().equals(STR_VLUN_TYPE_HC_LUN));
    }
    
    public int getLogicPathNumberForLUN() {
        // for HC LUNs only paths to this LUN's own array are counted
        if (this.isHcLun()) {
            int currentQuantity = 0;
            // The path list must be non-null and every entry needs an array id, since equals is
            // called on it; with paths on arrays A, A and B and this LUN on A, the count is 2.
            for (LogicPathInfo logicPathInfo : this.getPathList()) {
                if (logicPathInfo.getArrayId().equals(this.getArrayId()))
                {
                    currentQuantity++;
                }
            }
            
           return currentQuantity;
        }
        
        // For other LUNs the VlunPathNum text is parsed as given; it must be a plain integer
        // string, since a null, blank or decimal value makes parseInt throw.
        return Integer.parseInt(this.vlunPathNum);
    }

	public String getHcLBMode() {
		return hcLBMode;
	}

	public void setHcLBMode(String hcLBMode) {
		this.hcLBMode = hcLBMode;
	}
    
}
