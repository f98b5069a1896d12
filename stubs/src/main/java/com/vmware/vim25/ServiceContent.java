/*
 * Stand-in for the vSphere Web Services SDK's ServiceContent (no registry here serves the SDK): the references to vCenter's managers.
 */
package com.vmware.vim25;

public class ServiceContent {
    private ManagedObjectReference propertyCollector;

    public ManagedObjectReference getPropertyCollector() {
        return propertyCollector;
    }

    public void setPropertyCollector(ManagedObjectReference propertyCollector) {
        this.propertyCollector = propertyCollector;
    }
}
