/*
 * Stand-in for the vSphere Web Services SDK's VimService (no registry here serves the SDK): gives a new port to vCenter; here to the vCenter stand-in.
 */
package com.vmware.vim25;

import standin.VCenterStandIn;

public class VimService {
    public VimPortType getVimPort() {
        return new VCenterStandIn();
    }
}
