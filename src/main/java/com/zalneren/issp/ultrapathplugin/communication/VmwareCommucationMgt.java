package com.zalneren.issp.ultrapathplugin.communication;

import org.springframework.stereotype.Component;

/**
 * UltraPath for Vmware Communication shared constants
 *
 */
@Component("vmwareCommucationMgt")
public class VmwareCommucationMgt {

    /**
     * Wait between two polls, in milliseconds.
     */
    public static final int SLEEP_INTERVAL = 5000; //5s
    /**
     * Maximum number of polls; with a 5000 ms interval this bounds the wait at 24 x 5 s = 120 s.
     */
    public static final int SLEEP_TIMES = 24;
    
    /**
     * managed object type name of an ESXi host
     */
    public static final String HOST_SYSTEM = "HostSystem";
}
