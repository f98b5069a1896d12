/*
 * Stand-in for the vSphere Web Services SDK's ManagedObjectReference (no registry here serves the SDK): the reference to a managed object, by type and id.
 */
package com.vmware.vim25;

public class ManagedObjectReference {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
