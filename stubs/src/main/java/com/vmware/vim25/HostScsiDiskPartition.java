/*
 * Stand-in for the vSphere Web Services SDK's HostScsiDiskPartition (no registry here serves the SDK): a partition of a SCSI disk, by the disk's name.
 */
package com.vmware.vim25;

public class HostScsiDiskPartition {
    private String diskName;

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }
}
