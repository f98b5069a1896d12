/*
 * Stand-in for vCenter Server behind the vim25 API: answers the calls the plug-in makes from the
 * inventory file standin/INVENTORY.xml (hosts, their datastores and disks, the users, the signed-in
 * user), and keeps the registered extensions in memory. Each port is one connection; a port whose
 * endpoint address names another machine than the setting standin.vcenter.address (default
 * 127.0.0.1) does not connect.
 */
package standin;

import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.Extension;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.HostServiceTicket;
import com.vmware.vim25.HostVmfsVolume;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.RetrieveResult;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.UserSession;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VmfsDatastoreInfo;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.WebServiceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class VCenterStandIn implements VimPortType, BindingProvider {

    private static final Element INVENTORY;

    private static final VCenterStandIn INSTANCE = new VCenterStandIn();

    private static final Set<String> TICKETS = ConcurrentHashMap.newKeySet();

    private static final Map<String, Extension> EXTENSIONS = new ConcurrentHashMap<>();

    static {
        try (InputStream in = VCenterStandIn.class.getResourceAsStream("inventory.xml")) {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            INVENTORY = document.getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException("inventory.xml of the vCenter stand-in cannot be read", e);
        }
    }

    private final Map<String, Object> requestContext = new HashMap<>();

    private String loggedIn;

    public static VCenterStandIn getInstance() {
        return INSTANCE;
    }

    public String getServerGuid() {
        return INVENTORY.getAttribute("serverGuid");
    }

    public String getSignedInUser() {
        return INVENTORY.getAttribute("signedInUser");
    }

    /** The host elements of the inventory, with their id, name and address attributes. */
    public NodeList getHosts() {
        return INVENTORY.getElementsByTagName("host");
    }

    /** Whether the session id is one of the CIM service tickets this vCenter gave out. */
    public boolean isTicket(String sessionId) {
        return TICKETS.contains(sessionId);
    }

    @Override
    public ServiceContent retrieveServiceContent(ManagedObjectReference serviceInstance) {
        Object endpoint = requestContext.get(ENDPOINT_ADDRESS_PROPERTY);
        if (null != endpoint && !System.getProperty("standin.vcenter.address", "127.0.0.1")
                .equals(URI.create(endpoint.toString()).getHost())) {
            throw new WebServiceException("Could not connect to " + endpoint);
        }
        // The content names only the property collector, the session manager and the extension
        // manager. The other references a real vCenter ServiceContent carries, such as the root
        // folder and the about info, stay null here.
        ServiceContent content = new ServiceContent();
        content.setPropertyCollector(mor("PropertyCollector", "propertyCollector"));
        content.setSessionManager(mor("SessionManager", "SessionManager"));
        content.setExtensionManager(mor("ExtensionManager", "ExtensionManager"));
        return content;
    }

    @Override
    public UserSession login(ManagedObjectReference sessionManager, String userName, String password, String locale)
            throws InvalidLoginFaultMsg {
        NodeList users = INVENTORY.getElementsByTagName("user");
        for (int i = 0; i < users.getLength(); i++) {
            Element user = (Element) users.item(i);
            if (user.getAttribute("name").equals(userName) && user.getAttribute("password").equals(password)) {
                loggedIn = userName;
                UserSession session = new UserSession();
                session.setUserName(userName);
                return session;
            }
        }
        throw new InvalidLoginFaultMsg("Cannot complete login due to an incorrect user name or password.");
    }

    @Override
    public void logout(ManagedObjectReference sessionManager) {
        loggedIn = null;
    }

    @Override
    public Extension findExtension(ManagedObjectReference extensionManager, String extensionKey) throws RuntimeFaultFaultMsg {
        authenticated();
        return EXTENSIONS.get(extensionKey);
    }

    @Override
    public void registerExtension(ManagedObjectReference extensionManager, Extension extension) throws RuntimeFaultFaultMsg {
        authenticated();
        if (null != EXTENSIONS.putIfAbsent(extension.getKey(), extension)) {
            throw new RuntimeFaultFaultMsg("AlreadyExists: " + extension.getKey());
        }
    }

    @Override
    public void unregisterExtension(ManagedObjectReference extensionManager, String extensionKey) throws RuntimeFaultFaultMsg {
        authenticated();
        if (null == EXTENSIONS.remove(extensionKey)) {
            throw new RuntimeFaultFaultMsg("NotFound: " + extensionKey);
        }
    }

    private void authenticated() throws RuntimeFaultFaultMsg {
        if (null == loggedIn) {
            throw new RuntimeFaultFaultMsg("NotAuthenticated");
        }
    }

    @Override
    public Map<String, Object> getRequestContext() {
        return requestContext;
    }

    @Override
    public Map<String, Object> getResponseContext() {
        // This gives a new empty map on each call, so nothing put in it lasts. A JAX-WS proxy
        // instead gives the context of its last response.
        return new HashMap<>();
    }

    @Override
    public Binding getBinding() {
        // The binding is null here, while a JAX-WS proxy always has one.
        return null;
    }

    @Override
    public EndpointReference getEndpointReference() {
        return null;
    }

    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
        return null;
    }

    @Override
    public HostServiceTicket acquireCimServicesTicket(ManagedObjectReference host) throws RuntimeFaultFaultMsg {
        // No signed-in session is needed here, unlike vCenter, which refuses such a call with
        // NotAuthenticated. The ticket carries only the host's address and a session id.
        Element element = find("host", host);
        HostServiceTicket ticket = new HostServiceTicket();
        ticket.setHost(element.getAttribute("address"));
        ticket.setSessionId(UUID.randomUUID().toString());
        TICKETS.add(ticket.getSessionId());
        return ticket;
    }

    @Override
    public RetrieveResult retrievePropertiesEx(ManagedObjectReference propertyCollector, List<PropertyFilterSpec> specSet,
            RetrieveOptions options) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
        // There is no sign-in check, and the options are ignored. Unlike vCenter, traversal specs
        // are not followed, so only the listed objects are returned. Every property spec applies
        // to each object whatever its type, and no paging token is ever set.
        RetrieveResult result = new RetrieveResult();
        for (PropertyFilterSpec spec : specSet) {
            for (ObjectSpec objectSpec : spec.getObjectSet()) {
                ObjectContent content = new ObjectContent();
                content.setObj(objectSpec.getObj());
                for (PropertySpec propertySpec : spec.getPropSet()) {
                    for (String path : propertySpec.getPathSet()) {
                        DynamicProperty property = new DynamicProperty();
                        property.setName(path);
                        property.setVal(property(objectSpec.getObj(), path));
                        content.getPropSet().add(property);
                    }
                }
                result.getObjects().add(content);
            }
        }
        return result;
    }

    private Object property(ManagedObjectReference obj, String path) throws InvalidPropertyFaultMsg, RuntimeFaultFaultMsg {
        if ("HostSystem".equals(obj.getType())) {
            Element host = find("host", obj);
            if ("name".equals(path)) {
                return host.getAttribute("name");
            }
            if ("datastore".equals(path)) {
                ArrayOfManagedObjectReference datastores = new ArrayOfManagedObjectReference();
                NodeList list = host.getElementsByTagName("datastore");
                for (int i = 0; i < list.getLength(); i++) {
                    datastores.getManagedObjectReference().add(mor("Datastore", ((Element) list.item(i)).getAttribute("id")));
                }
                return datastores;
            }
        } else if ("Datastore".equals(obj.getType())) {
            Element datastore = find("datastore", obj);
            if ("name".equals(path)) {
                return datastore.getAttribute("name");
            }
            if ("info".equals(path)) {
                DatastoreInfo info = new DatastoreInfo();
                if ("VMFS".equals(datastore.getAttribute("type"))) {
                    VmfsDatastoreInfo vmfsInfo = new VmfsDatastoreInfo();
                    vmfsInfo.setVmfs(new HostVmfsVolume());
                    NodeList disks = datastore.getElementsByTagName("disk");
                    for (int i = 0; i < disks.getLength(); i++) {
                        HostScsiDiskPartition partition = new HostScsiDiskPartition();
                        partition.setDiskName(disks.item(i).getTextContent().trim());
                        vmfsInfo.getVmfs().getExtent().add(partition);
                    }
                    info = vmfsInfo;
                }
                info.setName(datastore.getAttribute("name"));
                return info;
            }
        } else {
            find("", obj);
        }
        throw new InvalidPropertyFaultMsg("InvalidProperty: " + path);
    }

    private Element find(String tag, ManagedObjectReference obj) throws RuntimeFaultFaultMsg {
        NodeList list = INVENTORY.getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element) list.item(i);
            if (null != obj && element.getAttribute("id").equals(obj.getValue())) {
                return element;
            }
        }
        throw new RuntimeFaultFaultMsg("ManagedObjectNotFound: " + (null == obj ? null : obj.getValue()));
    }

    private static ManagedObjectReference mor(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }
}
