package com.zalneren.issp.ultrapathplugin.connection;

import java.net.MalformedURLException;

import org.sentrysoftware.wbem.javax.wbem.WBEMException;

/**
 * interface connection host interface
 * 
 *
 */
public interface Connector {
    /**
     * Description:   connect and return xml string
     *
     * @param hostIp
     * @param sessionId
     * @param request
     * @return
     * @throws MalformedURLException
     * @throws WBEMException
     */
    public abstract String doRequest(String hostIp, String sessionId, Request request)
        throws MalformedURLException, WBEMException;
}
