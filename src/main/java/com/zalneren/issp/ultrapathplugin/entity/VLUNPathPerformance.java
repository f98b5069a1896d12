package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Performance sample of a logic path of a LUN; the sample itself comes from DevicePerformance.
 */
public class VLUNPathPerformance extends DevicePerformance
{
    /**
     * Names the logic path the inherited sample belongs to.
     */
    @XStreamAlias("PathId")
    private String pathId;

    public String getPathId()
    {
        return pathId;
    }
}
