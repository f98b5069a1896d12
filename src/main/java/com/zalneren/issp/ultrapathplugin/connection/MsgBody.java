/*
 * Holds the body of a response that XStream decodes from XML. Each field is matched by its alias
 * to a child element of the body, and the connectors read the decoded entities back through the
 * getters. Fields marked implicit collect every repeated element of that name straight under the
 * body, with no wrapping element, while the other fields take a single element. A field whose
 * element is absent from the reply stays null, so a reply fills only the fields whose elements it
 * carries, and callers check for null before use.
 */
package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.EventInfo;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.LogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.OptLogInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhyPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.ProductVersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.RELIABILITYInfo;
import com.zalneren.issp.ultrapathplugin.entity.ScsiSwitchInfo;
import com.zalneren.issp.ultrapathplugin.entity.StatusInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * The annotations take effect only once the XStream instance has processed this class's
 * annotations. The aliases, not the Java field names, decide which XML element lands in which
 * field.
 */
public class MsgBody {

    /**
     * Each repeated ArrayInfo element directly under the body becomes one list entry; with no such
     * element the list stays null rather than empty.
     */
    @XStreamAlias("ArrayInfo")
    @XStreamImplicit
    private List<ArrayInfo> arrayInfoList;
    
    @XStreamAlias("ControllerInfo")
    @XStreamImplicit
    private List<ControllerInfo> controllerInfoList;
    
    @XStreamAlias("LogicPathInfo")
    @XStreamImplicit
    private List<LogicPathInfo> logicPathInfoList;
 
    /**
     * The field name says physics but the alias is PhysicPathInfo, and the XML must use the alias;
     * renaming the field does not change the element it binds to.
     */
    @XStreamAlias("PhysicPathInfo")
    @XStreamImplicit
    private List<PhysicPathInfo> physicsPathInfoList;
    
    /**
     * Bound to the upper-case VLUNInfo element even though the entity class is VlunInfo.
     */
    @XStreamAlias("VLUNInfo")
    @XStreamImplicit
    private List<VlunInfo> vlunInfoList;
    
    /**
     * The three performance lists are read by the monitor methods of the performance connector,
     * one list per kind of sample.
     */
    @XStreamAlias("PhyPathPerformance")
    @XStreamImplicit
    private List<PhyPathPerformance> phyPathPerformance;
    
    @XStreamAlias("VLUNPerformance")
    @XStreamImplicit
    private List<VLUNPerformance> vlunPerformance;
    
    @XStreamAlias("VLUNPathPerformance")
    @XStreamImplicit
    private List<VLUNPathPerformance> vlunPathPerformance;
    
    /**
     * Unlike the lists above, this field and the single-entity fields that follow bind one element
     * of their name and hold one entity, not a list.
     */
    @XStreamAlias("VersionInfo")
    private VersionInfo versionInfo;
    
    @XStreamAlias("ProductVersionInfo")
    private ProductVersionInfo productVersionInfo;
    
    @XStreamAlias("GlobalConfigInfo")
	private GlobalConfigInfo globalConfigInfo;
    
    @XStreamAlias("ArrayConfigInfo")
    private ArrayConfigInfo arrayConfigInfo;
       
    @XStreamAlias("VLUNConfigInfo")
    private VLUNConfigInfo vLUNConfigInfo;
    
    /**
     * The element name is ScsiSwitch, without the Info suffix that the field and class carry.
     */
    @XStreamAlias("ScsiSwitch")
    private ScsiSwitchInfo scsiSwitchInfo;
    
    
    /**
     * Status, event and operation-log entries are collected the same way as the path lists; the
     * operation-log list is what the operation-log connector returns to its caller.
     */
    @XStreamAlias("StatusInfo")
    @XStreamImplicit
    private List<StatusInfo> statusInfoList;
    
    @XStreamAlias("EventInfo")
    @XStreamImplicit
    private List<EventInfo> eventInfoList;
    
    @XStreamAlias("OptLogInfo")
    @XStreamImplicit
    private List<OptLogInfo> optLogInfoList;

    /**
     * The alias is the upper-case RELIABILITYInfo, while the field and accessors keep their own
     * spelling, so callers must use getReliabiltityInfoList exactly as written.
     */
    @XStreamAlias("RELIABILITYInfo")
    @XStreamImplicit
    private List<RELIABILITYInfo> reliabiltityInfoList;

    @XStreamAlias("IoLatencyThresholdInfo")
    private IoLatencyThresholdInfo ioLatencyThresholdInfo;



    @XStreamAlias("SupportedFeaturesInfo")
    private SupportedFeaturesInfo supportedFeaturesInfo;

    /**
     * Getters hand back the stored object or list itself, so a caller that edits a returned list
     * edits this body's list.
     */
    public IoLatencyThresholdInfo getIoLatencyThresholdInfo(){return this.ioLatencyThresholdInfo;}

    public void setIoLatencyThresholdInfo(IoLatencyThresholdInfo ioLatencyThresholdInfo1){this.ioLatencyThresholdInfo = ioLatencyThresholdInfo1;}

    public List<OptLogInfo> getOptLogInfoList(){return this.optLogInfoList;}
    
    public void setOptLogInfoList(List<OptLogInfo> optLogInfoList1){this.optLogInfoList = optLogInfoList1;}
    
    public List<EventInfo> getEventInfoList(){return this.eventInfoList;}
    
    public void setEventInfoList(List<EventInfo> eventInfoList1){this.eventInfoList = eventInfoList1;}
    
    public List<StatusInfo> getStatusInfoList(){return this.statusInfoList;}
    
    public void setStatusInfoList(List<StatusInfo> statusInfoList1){this.statusInfoList = statusInfoList1;}
    
    public ScsiSwitchInfo getScsiSwitchInfo(){return this.scsiSwitchInfo;}
    
    public void setScsiSwitchInfo(ScsiSwitchInfo scsiSwitchInfo1){this.scsiSwitchInfo = scsiSwitchInfo1;}
    
	public List<VLUNPerformance> getVlunPerformance() {return this.vlunPerformance;}

	public void setVlunPerformance(List<VLUNPerformance> vlunPerformance1) {this.vlunPerformance = vlunPerformance1;}
	
	public List<VLUNPathPerformance> getVlunPathPerformance() {return this.vlunPathPerformance;}
	
	public void setVlunPathPerformance(List<VLUNPathPerformance> vlunPathPerformance1){this.vlunPathPerformance = vlunPathPerformance1;}
	
	public List<PhyPathPerformance> getPhyPathPerformance() {return this.phyPathPerformance;}

	public void setPhyPathPerformance(List<PhyPathPerformance> phyPathPerformance1){this.phyPathPerformance = phyPathPerformance1;}
	
    public GlobalConfigInfo getGlobalConfigInfo() {return this.globalConfigInfo;}
    
    public void setGlobalConfigInfo(GlobalConfigInfo globalConfigInfo1){this.globalConfigInfo = globalConfigInfo1;}
    
    public ArrayConfigInfo getArrayConfigInfo() {return this.arrayConfigInfo;}
    
    public void setArrayConfigInfo(ArrayConfigInfo arrayConfigInfo1){this.arrayConfigInfo = arrayConfigInfo1;}
    
    /**
     * Accessor names mirror the field name vLUNConfigInfo with its lower-case v, so callers must
     * spell getvLUNConfigInfo exactly.
     */
    public VLUNConfigInfo getvLUNConfigInfo() {return this.vLUNConfigInfo;}
    
    public void setvLUNConfigInfo(VLUNConfigInfo lunConfigInfo) {vLUNConfigInfo = lunConfigInfo;}
	
	public VersionInfo getVersionInfo() {return this.versionInfo;}
	
	public void setVersionInfo(VersionInfo versionInfo1) {this.versionInfo = versionInfo1;}

	public ProductVersionInfo getProductVersionInfo() {return this.productVersionInfo;}
	
	public void setProductVersionInfo(ProductVersionInfo versionInfo1) {this.productVersionInfo = versionInfo1;}
	
	public List<LogicPathInfo> getLogicPathInfoList() {return this.logicPathInfoList;}
	
	public void setLogicPathInfoList(List<LogicPathInfo> logicPathInfoList1) {this.logicPathInfoList = logicPathInfoList1;}
	
	public List<PhysicPathInfo> getPhysicsPathInfoList() {return this.physicsPathInfoList;}
	
	public void setPhysicsPathInfoList(List<PhysicPathInfo> physicsPathInfoList1) {this.physicsPathInfoList = physicsPathInfoList1;}
	
	public List<VlunInfo> getVlunInfoList(){return this.vlunInfoList;}
	
	public void setVlunInfoList(List<VlunInfo> vlunInfoList1){this.vlunInfoList = vlunInfoList1;}
	
	public List<ControllerInfo> getControllerInfoList() {return this.controllerInfoList;}
	
	public void setControllerInfoList(List<ControllerInfo> controllerInfoList1){this.controllerInfoList = controllerInfoList1;}

	public List<ArrayInfo> getArrayInfoList() {return this.arrayInfoList;}
	
	public void setArrayInfoList(List<ArrayInfo> arrayInfoList1){this.arrayInfoList = arrayInfoList1;}

    public List<RELIABILITYInfo> getReliabiltityInfoList(){return this.reliabiltityInfoList;}

    public void setReliabiltityInfoList(List<RELIABILITYInfo> reliabiltityInfoList1){this.reliabiltityInfoList = reliabiltityInfoList1;}

    public SupportedFeaturesInfo getSupportedFeaturesInfo() {return this.supportedFeaturesInfo;}
    /**
     * Like every setter here, it stores the argument as given, with no copy and no null check, so
     * a null argument clears the field.
     */
    public void setSupportedFeaturesInfo(SupportedFeaturesInfo supportedFeaturesInfo1){this.supportedFeaturesInfo = supportedFeaturesInfo1;}

}
