/*
 * Stand-in for the vSphere Web Services SDK's HostServiceTicket (no registry here serves the SDK): a ticket for a service of a host: where the host answers and the session id to give it.
 */
package com.vmware.vim25;

public class HostServiceTicket {
    private String host;
    private String sessionId;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
