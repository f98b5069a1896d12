/*
 * Stand-in for the vSphere Web Services SDK's RetrieveResult (no registry here serves the SDK): the objects a property retrieval found.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class RetrieveResult {
    /**
     * No token here, unlike the SDK's class, so results never continue.
     */
    private final List<ObjectContent> objects = new ArrayList<>();

    public List<ObjectContent> getObjects() {
        return objects;
    }
}
