/*
 * Describes one logical path as strings bound by XStream aliases to XML elements. The fields cover
 * the path's identity, the WWNs at both ends, its controller, port and array, and a state value.
 * Every accessor passes its value through unchanged, so any parsing of state or WWN text happens
 * in the caller.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class LogicPathInfo {
    @XStreamAlias("PathId")
    private String pathId;
    @XStreamAlias("PathName")
    private String pathName;
    @XStreamAlias("InitiatorWWN")
    private String initiatorWWN;
    /**
     * The ControllerID element fills logicPathControllerID, while PhysicPathInfo binds the same
     * element name to physicPathControllerID, so both classes read one element name into
     * differently named fields.
     */
    @XStreamAlias("ControllerID")
    private String logicPathControllerID;
    @XStreamAlias("TargetWWN")
    private String targetWWN;
    /**
     * Logical paths read the State element, whereas PhysicPathInfo reads PathState; if the XML
     * lacks the aliased element, this field stays null.
     */
    @XStreamAlias("State")
    private String state;
    
    @XStreamAlias("PortType")
    private String portType;
    @XStreamAlias("ArrayInterface")
    private String arrayInterface;
    @XStreamAlias("ControllerName")
    private String logicPathControllerName;
    @XStreamAlias("PortIdDesc")
    private String portIdDesc;
    @XStreamAlias("ArrayId")
    private String arrayId;
        
	public String getArrayId() {
		return arrayId;
	}

	public void setArrayId(String arrayId) {
		this.arrayId = arrayId;
	}

	public String getPortIdDesc() {
		return portIdDesc;
	}

	public void setPortIdDesc(String portIdDesc) {
		this.portIdDesc = portIdDesc;
	}

	public String getLogicPathControllerName() {
		return logicPathControllerName;
	}

	public void setLogicPathControllerName(String logicPathControllerName) {
		this.logicPathControllerName = logicPathControllerName;
	}

	public String getArrayInterface() {
		return arrayInterface;
	}

	public void setArrayInterface(String arrayInterface) {
		this.arrayInterface = arrayInterface;
	}

	public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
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

    public String getLogicPathControllerID() {
        return logicPathControllerID;
    }

    /**
     * The parameter name differs from the field, but it holds the same value the ControllerID
     * element supplies.
     */
    public void setLogicPathControllerID(String controllerID) {
        this.logicPathControllerID = controllerID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTargetWWN() {
        return targetWWN;
    }

    public void setTargetWWN(String targetWWN) {
        this.targetWWN = targetWWN;
    }

}
