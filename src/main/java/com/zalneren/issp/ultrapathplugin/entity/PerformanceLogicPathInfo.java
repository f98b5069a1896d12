/*
 * Combines a VLUN id, a path id and an interval time, all strings bound by XStream aliases, so one
 * object names both a VLUN and a path.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class PerformanceLogicPathInfo {
    @XStreamAlias("VLUNId")
    private String vlunId;
    @XStreamAlias("PathId")
    private String pathId;
    /**
     * The alias is all lower case, intervaltime, unlike the other elements, and XStream matches
     * element names case-sensitively.
     */
    @XStreamAlias("intervaltime")
    private String intervalTime;

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getVlunId() {
        return vlunId;
    }

    public void setVlunId(String vlunId) {
        this.vlunId = vlunId;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }



}
