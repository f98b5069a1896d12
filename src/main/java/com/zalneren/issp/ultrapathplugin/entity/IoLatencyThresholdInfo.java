/*
 * Wraps a single IO latency threshold string that XStream binds to the IoLatencyThreshold element;
 * the getter and setter pass it through with no parsing or range check.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * IO延迟阈值
 *
 */
public class IoLatencyThresholdInfo {
    @XStreamAlias("IoLatencyThreshold")
    private String ioLatencyThreshold;

    /**
     * @return the ioLatencyThreshold
     */
    public String getIoLatencyThreshold() {
        return ioLatencyThreshold;
    }

    /**
     * @param ioLatencyThreshold the ioLatencyThreshold to set
     */
    public void setIoLatencyThreshold(String ioLatencyThreshold) {
        this.ioLatencyThreshold = ioLatencyThreshold;
    }

}
