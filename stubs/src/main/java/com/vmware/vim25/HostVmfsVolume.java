/*
 * Stand-in for the vSphere Web Services SDK's HostVmfsVolume (no registry here serves the SDK): a VMFS volume and the disk partitions it spans.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostVmfsVolume {
    private final List<HostScsiDiskPartition> extent = new ArrayList<>();

    public List<HostScsiDiskPartition> getExtent() {
        return extent;
    }
}
