package com.zalneren.issp.ultrapathplugin.connection;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Header of a reply: the host's return code, 0 on success.
 */
public class MsgHeader {

    /**
     * A reply without RetCode leaves this at 0, which reads as success.
     */
    @XStreamAlias("RetCode")
    private int retCode;

    public int getRetCode() {
        return retCode;
    }
}
