/*
 * Stand-in for the vSphere Web Services SDK's PropertyFilterSpec (no registry here serves the SDK): which properties of which objects to retrieve.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertyFilterSpec {
    private final List<PropertySpec> propSet = new ArrayList<>();
    private final List<ObjectSpec> objectSet = new ArrayList<>();

    public List<PropertySpec> getPropSet() {
        return propSet;
    }

    public List<ObjectSpec> getObjectSet() {
        return objectSet;
    }
}
