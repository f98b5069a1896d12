package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * An event the host's multipath software logged; all values stay strings as the host sends them.
 */
public class EventInfo {

    @XStreamAlias("ArraySN")
    private String arraySN;

    /**
     * level and type are lowercase in the XML, unlike the other elements; the aliases must match
     * exactly.
     */
    @XStreamAlias("level")
    private String level;

    @XStreamAlias("type")
    private String type;

    /**
     * Kept as the host's text; no date is parsed here.
     */
    @XStreamAlias("OptTime")
    private String optTime;

    @XStreamAlias("Detail")
    private String detail;

    public String getArraySN() {
        return arraySN;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public String getOptTime() {
        return optTime;
    }

    public String getDetail() {
        return detail;
    }
}
