/*
 * Pairs a VLUN id with an interval time as strings bound to the VLUNId and intervaltime elements,
 * the same shape as PerformancePhysicPathInfo with VLUNId in place of PathId.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class PerformanceVlunInfo {
    @XStreamAlias("VLUNId")
    private String vlunId;
    @XStreamAlias("intervaltime")
    private String intervalTime;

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
