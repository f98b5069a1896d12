/*
 * Stand-in for the vSphere Web Services SDK's PropertySpec (no registry here serves the SDK): the property paths to retrieve of one type.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertySpec {
    private String type;
    private final List<String> pathSet = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getPathSet() {
        return pathSet;
    }
}
