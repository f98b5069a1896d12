/*
 * Stand-in for the vSphere Web Services SDK's VimPortType (no registry here serves the SDK): the vCenter operations the plug-in calls.
 */
package com.vmware.vim25;

import java.util.List;

public interface VimPortType {
    ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) throws RuntimeFaultFaultMsg;

    HostServiceTicket acquireCimServicesTicket(ManagedObjectReference host) throws RuntimeFaultFaultMsg;

    RetrieveResult retrievePropertiesEx(ManagedObjectReference propertyCollector, List<PropertyFilterSpec> specSet,
            RetrieveOptions options) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg;

    /**
     * Unlike the SDK's login, which also declares InvalidLocaleFaultMsg, this declares only the
     * login and runtime faults.
     */
    UserSession login(ManagedObjectReference sessionManager, String userName, String password, String locale)
            throws InvalidLoginFaultMsg, RuntimeFaultFaultMsg;

    void logout(ManagedObjectReference sessionManager) throws RuntimeFaultFaultMsg;

    Extension findExtension(ManagedObjectReference extensionManager, String extensionKey) throws RuntimeFaultFaultMsg;

    void registerExtension(ManagedObjectReference extensionManager, Extension extension) throws RuntimeFaultFaultMsg;

    void unregisterExtension(ManagedObjectReference extensionManager, String extensionKey) throws RuntimeFaultFaultMsg;
}
