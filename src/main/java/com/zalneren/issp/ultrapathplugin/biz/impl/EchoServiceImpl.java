/*
 * Answers EchoService for one host through vCenter's vim25 port. getHostSession turns the objectId
 * into a HostSystem reference, requests a CIM services ticket for it, and pairs the ticket's
 * address and session id with the signed-in user's name. getHostLunDatastore finds the property
 * collector, reads the host's datastore list, and then reads the info of all those datastores in a
 * second retrieval, keeping only VMFS extents.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.communication.VmwareCommucationMgt;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.HostServiceTicket;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vise.usersession.UserSessionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Resolves the host selected in the vSphere Client through vCenter's vim25 API.
 */
@Component("echoService")
public class EchoServiceImpl implements EchoService {

    /**
     * Handed in by the vSphere Client: the session of the signed-in user.
     */
    private UserSessionService userSessionService;

    /**
     * Must be set before getHostSession runs, because that method reads the user name from it.
     */
    public void setUserSessionService(UserSessionService userSessionService) {
        this.userSessionService = userSessionService;
    }

    @Override
    public Map<String, String> getHostSession(String objectId) throws RuntimeFaultFaultMsg {
        // A new port is made on each call; nothing is kept between calls.
        VimPortType vimPort = new VimService().getVimPort();
        // A fresh CIM services ticket is requested on each call.
        HostServiceTicket ticket = vimPort.acquireCimServicesTicket(getHostReference(objectId));
        Map<String, String> host = new HashMap<String, String>();
        host.put("loginUserName", userSessionService.getUserSession().userName);
        // The address comes from the ticket, since the objectId carries only the managed object
        // id.
        host.put("hostIp", ticket.getHost());
        host.put("hostSessionId", ticket.getSessionId());
        return host;
    }

    @Override
    public Map<String, String> getHostLunDatastore(String objectId) throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        VimPortType vimPort = new VimService().getVimPort();
        // The property collector is reached through the reference whose type and value are both
        // ServiceInstance.
        ManagedObjectReference propertyCollector = vimPort.retrieveServiceContent(
                createReference("ServiceInstance", "ServiceInstance")).getPropertyCollector();
        Map<String, String> lunDatastore = new HashMap<String, String>();
        // Only one host was asked for, so the first and only value is its array of datastore
        // references.
        ArrayOfManagedObjectReference datastores = (ArrayOfManagedObjectReference) getProperties(vimPort,
                propertyCollector, Collections.singletonList(getHostReference(objectId)), "datastore").get(0);
        // The info of all the host's datastores comes in one retrieval.
        for (Object info : getProperties(vimPort, propertyCollector, datastores.getManagedObjectReference(), "info")) {
            // Only VMFS datastores span disks; NFS and other kinds are left out.
            if (info instanceof VmfsDatastoreInfo) {
                VmfsDatastoreInfo vmfsInfo = (VmfsDatastoreInfo) info;
                for (HostScsiDiskPartition extent : vmfsInfo.getVmfs().getExtent()) {
                    // A disk that backs extents of two datastores ends up mapped to the name of
                    // the one read last.
                    lunDatastore.put(extent.getDiskName(), vmfsInfo.getName());
                }
            }
        }
        // The map is empty when the host has no datastores or when none of them is VMFS.
        return lunDatastore;
    }

    /**
     * The objectId reads urn:vmomi:HostSystem:host-N:serverGuid; host-N is the managed object id.
     */
    private static ManagedObjectReference getHostReference(String objectId) {
        // For example, urn:vmomi:HostSystem:host-10:guid splits into five parts and parts[3] is
        // host-10; a bare host-10 has one part and is used whole.
        String[] parts = objectId.split(":");
        return createReference(VmwareCommucationMgt.HOST_SYSTEM, parts.length > 3 ? parts[3] : objectId);
    }

    private static ManagedObjectReference createReference(String type, String value) {
        ManagedObjectReference reference = new ManagedObjectReference();
        reference.setType(type);
        reference.setValue(value);
        return reference;
    }

    /**
     * One property of each of the objects, all of one type, in the objects' order.
     */
    private static List<Object> getProperties(VimPortType vimPort, ManagedObjectReference propertyCollector,
            List<ManagedObjectReference> objs, String path) throws RuntimeFaultFaultMsg, InvalidPropertyFaultMsg {
        List<Object> values = new ArrayList<Object>();
        // This check also guards objs.get(0) below; a host with no datastores ends here with an
        // empty list.
        if (objs.isEmpty()) {
            return values;
        }
        PropertySpec propertySpec = new PropertySpec();
        // The spec names one type, taken from the first object, so all objects must share it.
        propertySpec.setType(objs.get(0).getType());
        propertySpec.getPathSet().add(path);
        PropertyFilterSpec filterSpec = new PropertyFilterSpec();
        filterSpec.getPropSet().add(propertySpec);
        // Each object gets its own ObjectSpec without traversal, so only the listed objects are
        // read.
        for (ManagedObjectReference obj : objs) {
            ObjectSpec objectSpec = new ObjectSpec();
            objectSpec.setObj(obj);
            filterSpec.getObjectSet().add(objectSpec);
        }
        for (ObjectContent content : vimPort.retrievePropertiesEx(propertyCollector,
                Collections.singletonList(filterSpec), new RetrieveOptions()).getObjects()) {
            // Only one path was asked for, so the first property of each object holds the value.
            values.add(content.getPropSet().get(0).getVal());
        }
        return values;
    }
}
