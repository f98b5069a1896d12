/*
 * Models one request message that XStream turns into XML for the host. The type and interface
 * version become attributes, the opcode becomes a child element, and each optional entity becomes
 * a child element under its alias. A connector creates the request with the three required values,
 * sets only the entity its opcode needs, such as a performance filter or the log language, and
 * passes it to the connection call. Fields left null are omitted from the XML, so one class serves
 * every opcode.
 */
package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.HcLUNInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceLogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformancePhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceVlunInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * The aliases, not the field names, are the element names on the wire, so renaming a field leaves
 * the XML unchanged but changing an alias changes the message.
 */
public class Request {
	/**
	 * Written as an attribute of the request element rather than as a child element, as is the
	 * interface version below.
	 */
	@XStreamAlias("Type")
	@XStreamAsAttribute
	private String type;

	@XStreamAlias("InterfaceVersion")
	@XStreamAsAttribute
	private String interfaceVersion;

	/**
	 * Being a primitive, it is always written; the constructor sets it, and each connector passes
	 * its own opcode constant there.
	 */
	@XStreamAlias("OpCode")
	private int opCode;

	@XStreamAlias("ArrayInfo")
	private ArrayInfo arrayInfo;

	@XStreamAlias("VLUNInfo")
	private VlunInfo vlunInfo;

	@XStreamAlias("GlobalConfigInfo")
	private GlobalConfigInfo globalConfigInfo;

	@XStreamAlias("ArrayConfigInfo")
	private ArrayConfigInfo arrayConfigInfo;

	@XStreamAlias("VLUNConfigInfo")
	private VLUNConfigInfo vLUNConfigInfo;

	@XStreamAlias("PhysicPathInfo")
	private PhysicPathInfo physicPathInfo;

	@XStreamAlias("ControllerInfo")
	private ControllerInfo controllerInfo;

    /**
     * A plain string rather than an entity, written as the text of a single PhysicPathIds element.
     */
    @XStreamAlias("PhysicPathIds")
    private String physicPathIds;

    @XStreamAlias("PerformancePhysicPathInfo")
    private PerformancePhysicPathInfo perfPhysicPathInfo;

    @XStreamAlias("PerformanceVlunInfo")
    private PerformanceVlunInfo performanceVlunInfo;

    @XStreamAlias("PerformanceLogicPathInfo")
    private PerformanceLogicPathInfo performanceLogicPathInfo;

    /**
     * The element name is Rebalancelun with a lower-case l, unlike the class name
     * RebalanceLunInfo.
     */
    @XStreamAlias("Rebalancelun")
    private RebalanceLunInfo rebalanceLunInfo;

    /**
     * The operation-log query stores the Chinese or English log constant here. Requests that never
     * call setLanguage leave it null and send no Language element.
     */
    @XStreamAlias("Language")
    private String language;

    @XStreamAlias("HcLUNInfo")
	private HcLUNInfo hcLUNInfo;

    @XStreamAlias("IoLatencyThresholdInfo")
    private IoLatencyThresholdInfo ioLatencyThresholdInfo;


    /**
     * Sent under the IoLatencyThresholdInfo element, the same alias the response body uses for its
     * threshold entity.
     */
    public IoLatencyThresholdInfo getIoLatencyThresholdInfo() {
        return this.ioLatencyThresholdInfo;
    }

    public void setIoLatencyThresholdInfo(IoLatencyThresholdInfo ioLatencyThresholdInfo1) {
        this.ioLatencyThresholdInfo = ioLatencyThresholdInfo1;
    }
    public RebalanceLunInfo getRebalanceLunInfo() {
        return this.rebalanceLunInfo;
    }

    public void setRebalanceLunInfo(RebalanceLunInfo rebalanceLunInfo) {
        this.rebalanceLunInfo = rebalanceLunInfo;
    }

	public String getLanguage() {return language;}

	public void setLanguage(String language) {this.language = language;}

	public PerformanceLogicPathInfo getPerformanceLogicPathInfo() {
        return this.performanceLogicPathInfo;
    }
    
    public void setPerformanceLogicPathInfo(PerformanceLogicPathInfo performanceLogicPathInfo) {
        this.performanceLogicPathInfo = performanceLogicPathInfo;
    }
    
    public PerformanceVlunInfo getPerformanceVlunInfo() {
        return this.performanceVlunInfo;
    }

    public void setPerformanceVlunInfo(PerformanceVlunInfo performanceVlunInfo) {
        this.performanceVlunInfo = performanceVlunInfo;
    }
    
    public PerformancePhysicPathInfo getPerfPhysicPathInfo() {
        return this.perfPhysicPathInfo;
    }

    public void setPerfPhysicPathInfo(PerformancePhysicPathInfo perfPhysicPathInfo) {
        this.perfPhysicPathInfo = perfPhysicPathInfo;
    }

	/**
	 * This is the only constructor, so every request carries a type, interface version and opcode;
	 * the connectors pass their inherited TYPE and INTERFACE_VERSION values together with an
	 * opcode constant.
	 */
	public Request(String type, String interfaceVersion, int opCode) {
		this.type = type;
		this.interfaceVersion = interfaceVersion;
		this.opCode = opCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInterfaceVersion() {
		return interfaceVersion;
	}

	public void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}

	public int getOpCode() {
		return opCode;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

	public ArrayInfo getArrayInfo() {
		return arrayInfo;
	}

	public void setArrayInfo(ArrayInfo arrayInfo) {
		this.arrayInfo = arrayInfo;
	}

	public VlunInfo getVlunInfo() {
		return vlunInfo;
	}

	public void setVlunInfo(VlunInfo vlunInfo) {
		this.vlunInfo = vlunInfo;
	}

	public GlobalConfigInfo getGlobalConfigInfo() {
		return globalConfigInfo;
	}

	public void setGlobalConfigInfo(GlobalConfigInfo globalConfigInfo) {
		this.globalConfigInfo = globalConfigInfo;
	}

	public ArrayConfigInfo getArrayConfigInfo() {
		return arrayConfigInfo;
	}

	public void setArrayConfigInfo(ArrayConfigInfo arrayConfigInfo) {
		this.arrayConfigInfo = arrayConfigInfo;
	}

	public VLUNConfigInfo getvLUNConfigInfo() {
		return vLUNConfigInfo;
	}

	public void setvLUNConfigInfo(VLUNConfigInfo lunConfigInfo) {
		vLUNConfigInfo = lunConfigInfo;
	}

	public PhysicPathInfo getPhysicPathInfo() {
		return physicPathInfo;
	}

	public void setPhysicPathInfo(PhysicPathInfo physicPathInfo) {
		this.physicPathInfo = physicPathInfo;
	}
	
	public String getPhysicPathIds() {
		return physicPathIds;
	}

	public void setPhysicPathIds(String physicPathIds){
		this.physicPathIds = physicPathIds;
	}

	public ControllerInfo getControllerInfo() {
		return controllerInfo;
	}

	public void setControllerInfo(ControllerInfo controllerInfo) {
		this.controllerInfo = controllerInfo;
	}

	/**
	 * Accessor names use HCLUN while the field is hcLUNInfo; XStream reads the field, so the XML
	 * element stays HcLUNInfo whatever these methods are called.
	 */
	public HcLUNInfo getHCLUNInfo() {
		return hcLUNInfo;
	}

	public void setHCLUNInfo(HcLUNInfo lhcLUNInfo) {
		hcLUNInfo = lhcLUNInfo;
	}

}
