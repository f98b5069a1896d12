/*
 * Describes one array controller as XStream maps it from XML. It links the controller to its array
 * by both ArrayId and ArraySN, and keeps the state, location and enable and local flags as raw
 * strings that callers interpret.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ControllerInfo {

    @XStreamAlias("ArrayId")
    private String arrayId;

    @XStreamAlias("ControllerID")
    private String controllerId;

    /**
     * The field is named controllerStatus, but it is filled from the State element.
     */
    @XStreamAlias("State")
    private String controllerStatus;

    @XStreamAlias("Location")
    private String location;

    /**
     * This flag, like IsLocalController, is kept as the element's text rather than as a boolean,
     * so comparisons are left to the caller.
     */
    @XStreamAlias("IsEnableController")
    private String isEnableController;

    @XStreamAlias("IsLocalController")
    private String isLocalController;
    
    @XStreamAlias("ArraySN")
    private String arraySN;
    
    @XStreamAlias("ControllerName")
    private String controllerName;

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public String getArraySN() {
        return arraySN;
    }

    public void setArraySN(String arraySN) {
        this.arraySN = arraySN;
    }

    public String getIsLocalController() {
        return isLocalController;
    }

    public void setIsLocalController(String isLocalController) {
        this.isLocalController = isLocalController;
    }

    public String getIsEnableController() {
        return isEnableController;
    }

    public void setIsEnableController(String isEnableController) {
        this.isEnableController = isEnableController;
    }

    public String getArrayId() {
        return arrayId;
    }

    public void setArrayId(String arrayId) {
        this.arrayId = arrayId;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public String getControllerStatus() {
        return controllerStatus;
    }

    public void setControllerStatus(String controllerStatus) {
        this.controllerStatus = controllerStatus;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
