/*
 * Pairs a path id with an interval time, both strings bound by XStream aliases; the interval uses
 * the all-lower-case intervaltime element, as the other Performance classes do.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class PerformancePhysicPathInfo {
    @XStreamAlias("PathId")
    private String pathId;
    @XStreamAlias("intervaltime")
    private String intervalTime;

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }



}
