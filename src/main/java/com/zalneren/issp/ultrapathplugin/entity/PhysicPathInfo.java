/*
 * Describes one physical path as strings bound by XStream aliases. The fields cover its id, the
 * WWNs at each end, controller and port details, the array it reaches, a path state, a
 * health-check state, an enable flag and retry, error and delay figures. Every accessor passes
 * values through unchanged, so counts, delays and the enable flag arrive as text and the caller
 * does any parsing. An element missing from the XML leaves its field null.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class PhysicPathInfo {
    @XStreamAlias("PathId")
    private String pathId;
    @XStreamAlias("InitiatorWWN")
    private String initiatorWWN;
    /**
     * Shares the ControllerID, ControllerName, PortIdDesc, TargetWWN, InitiatorWWN, PortType,
     * ArrayInterface and ArrayId element names with LogicPathInfo, but here the controller fields
     * carry a physicPath prefix in their Java names.
     */
    @XStreamAlias("ControllerID")
    private String physicPathControllerID;
    @XStreamAlias("TargetWWN")
    private String targetWWN;
    /**
     * The state element here is PathState, not the State element that LogicPathInfo uses.
     */
    @XStreamAlias("PathState")
    private String pathState;
    @XStreamAlias("PortType")
    private String portType;
    /**
     * RetryNum and ErrorNum are kept as strings with no numeric conversion, unlike the long and
     * double fields of PerformanceInfo, so an empty or non-numeric value is stored without error.
     */
    @XStreamAlias("RetryNum")
    private String retryNum;
    @XStreamAlias("ErrorNum")
    private String errorNum;
    /**
     * Max, min and average delay come from three separate elements; the average is taken as given
     * and is not computed from max and min.
     */
    @XStreamAlias("MaxDelayTime")
    private String maxDelayTime;
    @XStreamAlias("MinDelayTime")
    private String minDelayTime;
    @XStreamAlias("ArrayId")
    private String arrayId;
    @XStreamAlias("ArrayAlias")
    private String arrayAlias;
    @XStreamAlias("HealthCheckState")
    private String healthCheckState;
    /**
     * isEnablePath is a String, not a boolean, so the getter returns whatever text the
     * IsEnablePath element held.
     */
    @XStreamAlias("IsEnablePath")
    private String isEnablePath;
    @XStreamAlias("ArrayInterface")
    private String arrayInterface;
    @XStreamAlias("AverageDelayTime")
    private String averageDelayTime;
    /**
     * ControllerName fills physicPathControllerName, so the accessors follow the field name rather
     * than the element name.
     */
    @XStreamAlias("ControllerName")
    private String physicPathControllerName;
    @XStreamAlias("PortIdDesc")
    private String portIdDesc;
	
	public String getPortIdDesc() {
		return portIdDesc;
	}

	public void setPortIdDesc(String portIdDesc) {
		this.portIdDesc = portIdDesc;
	}

	public String getPhysicPathControllerName() {
		return physicPathControllerName;
	}

	public void setPhysicPathControllerName(String physicPathControllerName) {
		this.physicPathControllerName = physicPathControllerName;
	}

	public String getAverageDelayTime() {
        return averageDelayTime;
    }

    public void setAverageDelayTime(String averageDelayTime) {
        this.averageDelayTime = averageDelayTime;
    }

    public String getArrayInterface() {
        return arrayInterface;
    }

    public void setArrayInterface(String arrayInterface) {
        this.arrayInterface = arrayInterface;
    }

    public String getIsEnablePath() {
        return isEnablePath;
    }

    public void setIsEnablePath(String isEnablePath) {
        this.isEnablePath = isEnablePath;
    }

    public String getHealthCheckState() {
        return healthCheckState;
    }

    public void setHealthCheckState(String healthCheckState) {
        this.healthCheckState = healthCheckState;
    }

    public String getArrayAlias() {
        return arrayAlias;
    }

    public void setArrayAlias(String arrayAlias) {
        this.arrayAlias = arrayAlias;
    }

    public String getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public String getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(String errorNum) {
        this.errorNum = errorNum;
    }

    public String getMaxDelayTime() {
        return maxDelayTime;
    }

    public void setMaxDelayTime(String maxDelayTime) {
        this.maxDelayTime = maxDelayTime;
    }

    public String getMinDelayTime() {
        return minDelayTime;
    }

    public void setMinDelayTime(String minDelayTime) {
        this.minDelayTime = minDelayTime;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getInitiatorWWN() {
        return initiatorWWN;
    }

    public void setInitiatorWWN(String initiatorWWN) {
        this.initiatorWWN = initiatorWWN;
    }

    public String getArrayId() {
        return arrayId;
    }

    public void setArrayId(String arrayId) {
        this.arrayId = arrayId;
    }

    public String getPhysicPathControllerID() {
        return physicPathControllerID;
    }

    public void setPhysicPathControllerID(String controllerID) {
        this.physicPathControllerID = controllerID;
    }

    public String getTargetWWN() {
        return targetWWN;
    }

    public void setTargetWWN(String targetWWN) {
        this.targetWWN = targetWWN;
    }

    public String getPathState() {
        return pathState;
    }

    public void setPathState(String pathState) {
        this.pathState = pathState;
    }

}
