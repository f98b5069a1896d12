/*
 * Stand-in for the vSphere Web Services SDK's ArrayOfManagedObjectReference (no registry here serves the SDK): a list of references as a property value.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfManagedObjectReference {
    private final List<ManagedObjectReference> managedObjectReference = new ArrayList<>();

    public List<ManagedObjectReference> getManagedObjectReference() {
        return managedObjectReference;
    }
}
