/*
 * Stand-in for the vSphere Web Services SDK's DatastoreInfo (no registry here serves the SDK): the info property of a datastore.
 */
package com.vmware.vim25;

/**
 * Only name here; the SDK's DatastoreInfo also has url and freeSpace.
 */
public class DatastoreInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
