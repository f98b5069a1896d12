/*
 * Wraps a single PerformanceInfo that XStream binds from the PerformanceInfo element.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class DevicePerformance {

    @XStreamAlias("PerformanceInfo")
    private PerformanceInfo performance;

    public PerformanceInfo getPerformance() {
        return performance;
    }

    public void setPerformance(PerformanceInfo performance) {
        this.performance = performance;
    }
}
