package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * An operation log entry of the host's multipath software; all values stay strings as the host
 * sends them.
 */
public class OptLogInfo {

    /**
     * Time stays the host's text; nothing parses it here.
     */
    @XStreamAlias("Time")
    private String time;

    /**
     * Lowercase in the XML, unlike the other elements.
     */
    @XStreamAlias("level")
    private String level;

    /**
     * The field is userid; the XML element is UserId.
     */
    @XStreamAlias("UserId")
    private String userid;

    @XStreamAlias("Src")
    private String src;

    @XStreamAlias("Description")
    private String description;

    @XStreamAlias("Result")
    private String result;

    public String getTime() {
        return time;
    }

    public String getLevel() {
        return level;
    }

    public String getUserid() {
        return userid;
    }

    public String getSrc() {
        return src;
    }

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }
}
