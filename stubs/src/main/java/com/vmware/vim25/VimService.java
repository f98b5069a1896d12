/*
 * Stand-in for the vSphere Web Services SDK's VimService (no registry here serves the SDK): gives the port to vCenter; here the vCenter stand-in.
 */
package com.vmware.vim25;

import standin.VCenterStandIn;

public class VimService {
    public VimPortType getVimPort() {
        return VCenterStandIn.getInstance();
    }
}
