package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.util.Map;

/**
 * The controllers' way to a host: resolves the vSphere objectId of the selected host through
 * vCenter.
 */
public interface EchoService {

    /**
     * @param objectId objectId of the host, urn:vmomi:HostSystem:host-N:serverGuid
     * @return loginUserName, hostIp and hostSessionId (a CIM service ticket of the host)
     */
    Map<String, String> getHostSession(String objectId)
            throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg, BaseException;

    /**
     * @param objectId objectId of the host
     * @return for each disk a VMFS datastore of the host spans, the disk name mapped to the
     *         datastore name
     */
    Map<String, String> getHostLunDatastore(String objectId)
            throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg, BaseException;
}
