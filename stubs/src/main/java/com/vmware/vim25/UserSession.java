/*
 * Stand-in for the vSphere Web Services SDK's UserSession (no registry here serves the SDK): the session a login opens.
 */
package com.vmware.vim25;

public class UserSession {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
