/*
 * Stand-in for the vSphere Web Services SDK's VmfsDatastoreInfo (no registry here serves the SDK): the info property of a VMFS datastore.
 */
package com.vmware.vim25;

public class VmfsDatastoreInfo extends DatastoreInfo {
    private HostVmfsVolume vmfs;

    public HostVmfsVolume getVmfs() {
        return vmfs;
    }

    public void setVmfs(HostVmfsVolume vmfs) {
        this.vmfs = vmfs;
    }
}
