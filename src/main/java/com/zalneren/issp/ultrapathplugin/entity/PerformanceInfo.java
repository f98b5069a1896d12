/*
 * Holds read, write and total response times as longs and per-second operation and byte rates as
 * doubles, each bound by an XStream alias. XStream converts the element text into these primitive
 * types, so a missing element leaves 0 or 0.0 and non-numeric text makes the conversion fail.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class PerformanceInfo {
    /**
     * The response-time aliases are spelled ReadResponsTime, WriteResponsTime and
     * TotalResponsTime, and they must match the element names character for character. The field
     * names are spelled differently, so renaming a field leaves the XML unchanged, but editing an
     * alias changes it.
     */
    @XStreamAlias("ReadResponsTime")
    private long readResponseTime;
    @XStreamAlias("WriteResponsTime")
    private long writeResponseTime;
    /**
     * Unlike the read and write fields above, totalResponsTime uses the alias spelling in both its
     * field and accessor names.
     */
    @XStreamAlias("TotalResponsTime")
    private long totalResponsTime;
    /**
     * Rates are doubles so that fractional per-second values are kept. The totals are stored as
     * received and are not summed from the read and write values.
     */
    @XStreamAlias("ReadsPerSec")
    private double readsPerSec;
    @XStreamAlias("WritesPerSec")
    private double writesPerSec;
    @XStreamAlias("TotalPerSec")
    private double totalPerSec;
    @XStreamAlias("ReadBytesPerSec")
    private double readBytesPerSec;
    @XStreamAlias("WriteBytesPerSec")
    private double writeBytesPerSec;
    @XStreamAlias("TotalBytesPerSec")
    private double totalBytesPerSec;

    public long getTotalResponsTime() {
        return totalResponsTime;
    }

    public void setTotalResponsTime(long totalResponsTime) {
        this.totalResponsTime = totalResponsTime;
    }

    public double getTotalPerSec() {
        return totalPerSec;
    }

    public void setTotalPerSec(double totalPerSec) {
        this.totalPerSec = totalPerSec;
    }

    public double getTotalBytesPerSec() {
        return totalBytesPerSec;
    }

    public void setTotalBytesPerSec(double totalBytesPerSec) {
        this.totalBytesPerSec = totalBytesPerSec;
    }

    public long getReadResponseTime() {
        return readResponseTime;
    }

    public void setReadResponseTime(long readResponseTime) {
        this.readResponseTime = readResponseTime;
    }

    public long getWriteResponseTime() {
        return writeResponseTime;
    }

    public void setWriteResponseTime(long writeResponseTime) {
        this.writeResponseTime = writeResponseTime;
    }

    public double getReadsPerSec() {
        return readsPerSec;
    }

    public void setReadsPerSec(double readsPerSec) {
        this.readsPerSec = readsPerSec;
    }

    public double getWritesPerSec() {
        return writesPerSec;
    }

    public void setWritesPerSec(double writesPerSec) {
        this.writesPerSec = writesPerSec;
    }

    public double getReadBytesPerSec() {
        return readBytesPerSec;
    }

    public void setReadBytesPerSec(double readBytesPerSec) {
        this.readBytesPerSec = readBytesPerSec;
    }

    public double getWriteBytesPerSec() {
        return writeBytesPerSec;
    }

    public void setWriteBytesPerSec(double writeBytesPerSec) {
        this.writeBytesPerSec = writeBytesPerSec;
    }



}
