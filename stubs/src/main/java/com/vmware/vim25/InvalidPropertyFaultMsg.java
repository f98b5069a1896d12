/*
 * Stand-in for the vSphere Web Services SDK's fault of the same name (no registry here serves the
 * SDK): the fault the vim25 API raises, which the plug-in's controllers catch.
 */
package com.vmware.vim25;

public class InvalidPropertyFaultMsg extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidPropertyFaultMsg(String message) {
        super(message);
    }
}
