package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Performance sample of a physical path; the sample itself comes from DevicePerformance.
 */
public class PhyPathPerformance extends DevicePerformance
{
    /**
     * Names the physical path the inherited sample belongs to.
     */
    @XStreamAlias("PathId")
    private String pathId;

    public String getPathId()
    {
        return pathId;
    }
}
