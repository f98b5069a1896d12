/*
 * Stand-in for the vSphere Web Services SDK's InvalidLoginFaultMsg (no registry here serves the SDK): the fault of a login with a wrong user name or password.
 */
package com.vmware.vim25;

public class InvalidLoginFaultMsg extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidLoginFaultMsg(String message) {
        super(message);
    }
}
