/*
 * Stand-in for the vSphere Web Services SDK's ObjectSpec (no registry here serves the SDK): the object whose properties are retrieved.
 */
package com.vmware.vim25;

public class ObjectSpec {
    private ManagedObjectReference obj;

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference obj) {
        this.obj = obj;
    }
}
