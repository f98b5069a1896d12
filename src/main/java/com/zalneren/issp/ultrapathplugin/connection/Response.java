package com.zalneren.issp.ultrapathplugin.connection;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Reply of the host, read by XStream from the root element UltraPath.
 */
public class Response {

    @XStreamAlias("MsgHeader")
    private MsgHeader msgHeader;

    /**
     * Null when the reply has no MsgBody, as a failing reply may; check before reading lists.
     */
    @XStreamAlias("MsgBody")
    private MsgBody msgBody;

    public MsgHeader getMsgHeader() {
        return msgHeader;
    }

    public MsgBody getMsgBody() {
        return msgBody;
    }
}
