/*
 * Stand-in for the ESXi host's multipath CIM provider: an HTTPS server on 127.0.0.1:5989 (its own
 * self-signed key, standin/cim-provider.p12) that takes the CIM-XML MethodCall DoRequest, reads
 * the request XML from its input parameter inpara, and answers a MethodResponse whose output
 * parameter holds the reply XML. Replies are computed from the state file standin/host-state.xml;
 * every change is applied to that state in memory and written to the operation log. Only the CIM
 * tickets the vCenter stand-in gave out are let in.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class CimProviderStandIn {

    public static final int PORT = 5989;

    /** Return codes: the operation failed, the object does not exist, the path operation failed,
     *  the parameter is invalid, the path's controller is online. */
    static final int FAILED = 1;
    static final int NOT_FOUND = 2;
    /**
     * Comes only from the path check, opcode 111, when the path's PathState is not 0.
     */
    static final int PATH_FAILED = 3;
    static final int INVALID = 4;
    /**
     * Refuses a path deletion (123) while the path's owning controller has a State other than 0.
     */
    static final int CONTROLLER_ONLINE = 5;

    /**
     * start treats a non-null value as already started; it is assigned only after the state and
     * key store have loaded, so a failure there leaves it null and a later start tries again.
     */
    private static HttpsServer server;

    /**
     * Parsed once by start; queries read it and changes edit it in place, and nothing here writes
     * it back to the resource.
     */
    private static Document state;

    /**
     * all, select and find search the direct children of this element, and path deletion removes
     * from it.
     */
    private static Element root;

    private CimProviderStandIn() {
    }

    /**
     * Calling start a second time returns at once. The state is loaded before the server opens
     * because handle reads root on the first request. The PKCS12 store and its key share one
     * password, and null trust managers and a null random make the TLS context use the installed
     * defaults.
     */
    public static synchronized void start() throws Exception {
        if (null != server) {
            return;
        }
        // The resource name is relative to this class's package, so the file must sit beside the
        // class; a missing resource makes parse fail and start throw.
        try (InputStream in = CimProviderStandIn.class.getResourceAsStream("host-state.xml")) {
            state = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        root = state.getDocumentElement();
        OptLog.seed();
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = CimProviderStandIn.class.getResourceAsStream("cim-provider.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        // A backlog of 0 lets the system choose the default, and the single context at / receives
        // every request path.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", CimProviderStandIn::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) {
        // try-with-resources closes the exchange on every exit, including the 401 return and the
        // catch below. The catch only prints the stack trace, so a failure before
        // sendResponseHeaders ends the connection with no status sent.
        try (exchange) {
            // One request a connection, so no reply waits behind a pooled connection.
            exchange.getResponseHeaders().add("Connection", "close");
            // The Basic credentials decode to user:password, and only the part after the first
            // colon is checked as the ticket. For example, root:T1 checks T1, and a value without
            // a colon is checked whole. Invalid Base64 throws into the catch.
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String ticket = null == auth || !auth.startsWith("Basic ") ? ""
                    : new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
            if (!VCenterStandIn.getInstance().isTicket(ticket.substring(ticket.indexOf(':') + 1))) {
                // The challenge names the realm cimom; a length of -1 tells the server that the
                // 401 has no body.
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"cimom\"");
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            Document call = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
            // The MESSAGE ID is echoed unchanged in the response; a call without a MESSAGE element
            // throws into the catch.
            String messageId = ((Element) call.getElementsByTagName("MESSAGE").item(0)).getAttribute("ID");
            String inpara = "";
            NodeList params = call.getElementsByTagName("PARAMVALUE");
            // NAME is matched ignoring case, and if several parameters match, the last one wins.
            for (int i = 0; i < params.getLength(); i++) {
                Element param = (Element) params.item(i);
                if ("inpara".equalsIgnoreCase(param.getAttribute("NAME"))) {
                    inpara = param.getTextContent();
                }
            }
            String reply;
            // The class lock makes requests use the shared state DOM one at a time; it is the same
            // lock that start holds.
            synchronized (CimProviderStandIn.class) {
                reply = answer(parse(unescape(inpara)));
            }
            // RETURNVALUE is always 0; the operation's own result travels as RetCode inside the
            // escaped reply XML in outpara.
            byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\" ?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
                    + "<MESSAGE ID=\"" + messageId + "\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP><METHODRESPONSE NAME=\"DoRequest\">"
                    + "<RETURNVALUE PARAMTYPE=\"uint32\"><VALUE>0</VALUE></RETURNVALUE>"
                    + "<PARAMVALUE NAME=\"outpara\" PARAMTYPE=\"string\"><VALUE>" + escape(reply) + "</VALUE></PARAMVALUE>"
                    + "</METHODRESPONSE></SIMPLERSP></MESSAGE></CIM>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=\"utf-8\"");
            exchange.getResponseHeaders().add("CIMOperation", "MethodResponse");
            // The length counts the UTF-8 bytes, not the characters, so non-ASCII reply text still
            // gets an exact Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Undoes the backslash escapes the plug-in applies to the request text before sending it. */
    static String unescape(String text) {
        // A backslash and the character after it become one character: t, f and r give tab, form
        // feed and carriage return, and any other character stands for itself. So a doubled
        // backslash gives one backslash, and a\tb gives a, tab, b. A backslash in last place has
        // nothing after it and is kept.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ('\\' == c && i + 1 < text.length()) {
                char next = text.charAt(++i);
                out.append('t' == next ? '\t' : 'f' == next ? '\f' : 'r' == next ? '\r' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String escape(String text) {
        // The & is replaced first so the & of the entities added after it is not escaped again;
        // for example, <a>& becomes &lt;a&gt;&amp;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    /** The reply XML to one request. */
    static String answer(Element request) throws Exception {
        // The reply root is UltraPath with MsgHeader and RetCode. MsgBody is added after the
        // header only when there is output, so a failure or a change without output gives a header
        // alone.
        Document reply = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element ultraPath = (Element) reply.appendChild(reply.createElement("UltraPath"));
        Element header = (Element) ultraPath.appendChild(reply.createElement("MsgHeader"));
        Element body = reply.createElement("MsgBody");
        List<Element> out = new ArrayList<>();
        // A request without OpCode gives parseInt a null; the NumberFormatException reaches the
        // catch in handle.
        int retCode = answer(Integer.parseInt(text(request, "OpCode")), request, out);
        header.appendChild(reply.createElement("RetCode")).setTextContent(String.valueOf(retCode));
        if (!out.isEmpty()) {
            ultraPath.appendChild(body);
            for (Element element : out) {
                // Elements are imported as deep copies into the reply document, so stripping
                // attributes here never touches the state. This removes the array and lun
                // attributes that select uses to key configuration entries. Only the top-level
                // copy loses its attributes, not its descendants.
                Element copy = (Element) body.appendChild(reply.importNode(element, true));
                // item(0) is removed until none remain, because the attribute map shrinks as it is
                // edited.
                while (copy.getAttributes().getLength() > 0) {
                    copy.removeAttribute(copy.getAttributes().item(0).getNodeName());
                }
            }
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // The declaration is omitted because this text is embedded inside the outer CIM response.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(reply), new StreamResult(writer));
        return writer.toString();
    }

    private static int answer(int opCode, Element request, List<Element> out) {
        // The entities are resolved before the switch. The array must match on both ArrayId and
        // ArraySN, the LUN on VLUNId and VLUNSN, and the path on PathId. Each is null if the
        // request lacks that child or nothing in the state matches.
        Element array = find("ArrayInfo", child(request, "ArrayInfo"), "ArrayId", "ArraySN");
        Element lun = find("VLUNInfo", child(request, "VLUNInfo"), "VLUNId", "VLUNSN");
        Element path = find("PhysicPathInfo", child(request, "PhysicPathInfo"), "PathId");
        switch (opCode) {
            // These queries return every state element of one kind, with code 0 even when there
            // are none; out holds the live state nodes until the caller copies them.
            case 114:
                return add(out, all("VersionInfo"));
            case 127:
                return add(out, all("ProductVersionInfo"));
            case 135:
                return add(out, all("SupportedFeaturesInfo"));
            case 101:
                return add(out, all("ArrayInfo"));
            case 117:
                return add(out, all("VLUNInfo"));
            case 118:
                return add(out, all("PhysicPathInfo"));
            case 201:
                return add(out, all("GlobalConfigInfo"));
            case 132:
                return add(out, all("IoLatencyThresholdInfo"));
            case 122:
            case 110:
            case 108:
                if (null == array) {
                    return NOT_FOUND;
                }
                // The result is the controllers, paths or LUNs whose ArrayId equals the resolved
                // array's. For example, opcode 110 for an array with ArrayId 0 returns every
                // PhysicPathInfo with ArrayId 0.
                String tag = 122 == opCode ? "ControllerInfo" : 110 == opCode ? "PhysicPathInfo" : "VLUNInfo";
                return add(out, select(tag, "ArrayId", text(array, "ArrayId")));
            case 203:
                // Configuration entries are keyed by an attribute, not a child: array holds the
                // array's ArraySN here, and lun holds the LUN's VLUNSN for opcode 204.
                return null == array ? NOT_FOUND : add(out, select("ArrayConfigInfo", "@array", text(array, "ArraySN")));
            case 109:
                return null == lun ? NOT_FOUND : add(out, List.of(lun));
            case 204:
                return null == lun ? NOT_FOUND : add(out, select("VLUNConfigInfo", "@lun", text(lun, "VLUNSN")));
            default:
                // Every other opcode is treated as a change; change passes the ones it does not
                // handle on to Counters.
                return change(opCode, request, array, lun, path, out);
        }
    }

    /** The opcodes that change the state; each is written to the operation log. */
    private static int change(int opCode, Element request, Element array, Element lun, Element path, List<Element> out) {
        // Both the set opcode (202) and the clear opcodes (207, 208) use this first
        // GlobalConfigInfo. The controller must match on ArrayId, ArraySN and ControllerID.
        Element global = all("GlobalConfigInfo").get(0);
        Element controller = find("ControllerInfo", child(request, "ControllerInfo"), "ArrayId", "ArraySN", "ControllerID");
        // retCode stays 0 unless a case sets it. Cases that break early still reach the log write
        // at the end with their description.
        int retCode = 0;
        String description;
        switch (opCode) {
            case 202:
                description = "Set the global configuration";
                // Opcode 202 returns the merged global element; opcode 133 edits its element but
                // returns no body.
                out.add(merge(global, child(request, "GlobalConfigInfo")));
                break;
            case 133:
                description = "Set the IO latency threshold";
                merge(all("IoLatencyThresholdInfo").get(0), child(request, "IoLatencyThresholdInfo"));
                break;
            case 205:
                description = "Set the configuration of array " + text(child(request, "ArrayInfo"), "ArraySN");
                // The description comes from the request before the lookup, so a NOT_FOUND change
                // is still logged under the serial number it asked for.
                retCode = null == array ? NOT_FOUND
                        : add(out, List.of(merge(select("ArrayConfigInfo", "@array", text(array, "ArraySN")).get(0),
                                child(request, "ArrayConfigInfo"))));
                break;
            case 208:
                description = "Clear the configuration of array " + text(child(request, "ArrayInfo"), "ArraySN");
                // Clearing keeps the entry and sets each of its settings to the global value of
                // the same name.
                retCode = null == array ? NOT_FOUND : reset(select("ArrayConfigInfo", "@array", text(array, "ArraySN")).get(0), global);
                break;
            case 206:
                description = "Set the configuration of LUN " + text(child(request, "VLUNInfo"), "VLUNSN");
                retCode = null == lun ? NOT_FOUND
                        : add(out, List.of(merge(select("VLUNConfigInfo", "@lun", text(lun, "VLUNSN")).get(0),
                                child(request, "VLUNConfigInfo"))));
                break;
            case 207:
                description = "Clear the configuration of LUN " + text(child(request, "VLUNInfo"), "VLUNSN");
                retCode = null == lun ? NOT_FOUND : reset(select("VLUNConfigInfo", "@lun", text(lun, "VLUNSN")).get(0), global);
                break;
            case 126:
                Element hc = child(request, "HcLUNInfo");
                description = "Set the HyperMetro mode of LUN " + text(hc, "VLUNId");
                // The LUN is looked up here by VLUNId alone, not through the LUN entity resolved
                // earlier, and every LUN with that id is changed.
                List<Element> hcLuns = select("VLUNInfo", "VLUNId", String.valueOf(text(hc, "VLUNId")));
                retCode = hcLuns.isEmpty() ? NOT_FOUND : 0;
                for (Element hcLun : hcLuns) {
                    // Emptying VLUNId in the request makes merge skip it, since merge ignores
                    // blank values. The description and the select above have already read the id,
                    // which is why this happens only now.
                    child(hc, "VLUNId").setTextContent("");
                    merge(hcLun, hc);
                }
                break;
            case 125:
                Element rebalance = child(request, "Rebalancelun");
                description = "Switch the working controller of the LUNs back to their owning controller";
                for (Element each : all("VLUNInfo")) {
                    // The LUN's array is found by matching the LUN's own ArrayId child against the
                    // state's ArrayInfo entries.
                    String eachArraySN = text(find("ArrayInfo", each, "ArrayId"), "ArraySN");
                    // Type 1 takes every LUN, type 2 the LUNs whose array has the given ArraySN,
                    // and type 3 the LUN with the given VLUNSN. Each chosen LUN gets its
                    // OwnController as WorkController, and the result is 0 even when no LUN
                    // matches.
                    if ("1".equals(text(rebalance, "Type"))
                            || "2".equals(text(rebalance, "Type")) && eachArraySN.equals(text(rebalance, "ArraySN"))
                            || "3".equals(text(rebalance, "Type")) && text(each, "VLUNSN").equals(text(rebalance, "VLUNSN"))) {
                        child(each, "WorkController").setTextContent(text(each, "OwnController"));
                    }
                }
                break;
            case 120:
            case 124:
                // Opcode 120 writes IsEnableController into both IsEnableController and State;
                // opcode 124 writes IsLocalController into both IsLocalController and Location.
                boolean enable = 120 == opCode;
                description = (enable ? "Enable or disable" : "Set the location of") + " controller "
                        + text(child(request, "ControllerInfo"), "ControllerID");
                if (null == controller) {
                    retCode = NOT_FOUND;
                    break;
                }
                String value = text(child(request, "ControllerInfo"), enable ? "IsEnableController" : "IsLocalController");
                child(controller, enable ? "IsEnableController" : "IsLocalController").setTextContent(value);
                child(controller, enable ? "State" : "Location").setTextContent(value);
                // A disabled controller isolates its paths; enabling it brings them back.
                for (Element each : enable ? select("PhysicPathInfo", "ArrayId", text(controller, "ArrayId")) : List.<Element>of()) {
                    if (text(each, "ControllerID").equals(text(controller, "ControllerID"))) {
                        setPathState(each, "0".equals(value) ? "3" : "0");
                    }
                }
                break;
            case 113:
                description = "Enable or disable path " + text(child(request, "PhysicPathInfo"), "PathId");
                if (null == path) {
                    retCode = NOT_FOUND;
                    break;
                }
                String isEnable = text(child(request, "PhysicPathInfo"), "IsEnablePath");
                child(path, "IsEnablePath").setTextContent(isEnable);
                // A value of 0 gives path state 3, and any other value gives 0; the event codes
                // passed to OptLog follow the same choice.
                setPathState(path, "0".equals(isEnable) ? "3" : "0");
                OptLog.event(path, "0".equals(isEnable) ? "3" : "1", "0".equals(isEnable) ? "7" : "10");
                break;
            case 111:
                description = "Check path " + text(child(request, "PhysicPathInfo"), "PathId");
                if (null == path) {
                    retCode = NOT_FOUND;
                    break;
                }
                // The check changes no path state. It records Succeed or Fail according to whether
                // PathState is 0, and returns PATH_FAILED on Fail.
                boolean healthy = "0".equals(text(path, "PathState"));
                child(path, "HealthCheckState").setTextContent(healthy ? "Succeed" : "Fail");
                retCode = healthy ? 0 : PATH_FAILED;
                break;
            case 121:
                description = "Reset path " + text(child(request, "PhysicPathInfo"), "PathId") + " to normal";
                if (null == path) {
                    retCode = NOT_FOUND;
                    break;
                }
                // A reset puts the health check back to Init, and the path and its logic paths to
                // state 0, whatever they held before.
                child(path, "HealthCheckState").setTextContent("Init");
                setPathState(path, "0");
                OptLog.event(path, "1", "6");
                break;
            case 123:
                description = "Delete path " + text(child(request, "PhysicPathInfo"), "PathId");
                // The owner is looked up before the null check, which does not throw because find
                // returns null for a null element. A path whose controller is missing from the
                // state can be deleted.
                Element owner = find("ControllerInfo", path, "ArrayId", "ControllerID");
                if (null == path) {
                    retCode = NOT_FOUND;
                } else if (null != owner && !"0".equals(text(owner, "State"))) {
                    retCode = CONTROLLER_ONLINE;
                } else {
                    // The path came from root's direct children, so removing it from root works.
                    // The event is logged from the detached element, whose PathId still finds the
                    // logic paths to remove from their LUNs.
                    root.removeChild(path);
                    OptLog.event(path, "3", "9");
                    for (Element logic : logicPaths(path)) {
                        logic.getParentNode().removeChild(logic);
                    }
                }
                break;
            default:
                // The result of Counters.answer is returned directly, so these opcodes skip the
                // log write below.
                return Counters.answer(opCode, request, lun, path, out);
        }
        OptLog.write(description, retCode);
        return retCode;
    }

    /** Sets a path's state, and the state of the logic paths of the LUNs that run over it. */
    private static void setPathState(Element path, String pathState) {
        // Every LUN's LogicPathInfo with the same PathId gets the same value as the path's
        // PathState.
        child(path, "PathState").setTextContent(pathState);
        for (Element logic : logicPaths(path)) {
            child(logic, "State").setTextContent(pathState);
        }
    }

    /** The logic paths of the LUNs that run over a physical path. */
    private static List<Element> logicPaths(Element path) {
        // Only LogicPathInfo elements directly under a VLUNInfo are searched, across all LUNs. For
        // example, PathId 2 collects the logic path with PathId 2 from each LUN that has one.
        List<Element> list = new ArrayList<>();
        for (Element lun : all("VLUNInfo")) {
            list.addAll(select(lun, "LogicPathInfo", "PathId", text(path, "PathId")));
        }
        return list;
    }

    /** Copies every child of the change that has a value onto the target; returns the target. */
    private static Element merge(Element target, Element changes) {
        // Only names the target already has are updated, and values are trimmed with blank ones
        // skipped. For example, a target with A=1 and B=2 merged with A=' 5 ', an empty B and C=9
        // ends with A=5 and B=2, and C is ignored.
        for (Element change : children(changes, null)) {
            Element old = child(target, change.getNodeName());
            if (null != old && !change.getTextContent().trim().isEmpty()) {
                old.setTextContent(change.getTextContent().trim());
            }
        }
        return target;
    }

    /** Drops a configuration back to the global one. */
    private static int reset(Element configuration, Element global) {
        for (Element setting : children(configuration, null)) {
            // A setting that the global element lacks gets null, which by the DOM rules of
            // setTextContent leaves it with no text.
            setting.setTextContent(text(global, setting.getNodeName()));
        }
        return 0;
    }

    private static int add(List<Element> out, List<Element> elements) {
        // Returning 0 lets each query case report success in a single expression.
        out.addAll(elements);
        return 0;
    }

    /** The state's elements of a kind. */
    static List<Element> all(String tag) {
        return children(root, tag);
    }

    /** The state's elements of a kind whose child (or, with @, attribute) has the value. */
    static List<Element> select(String tag, String key, String value) {
        return select(root, tag, key, value);
    }

    /** The children of a kind whose child (or, with @, attribute) has the value. */
    static List<Element> select(Element parent, String tag, String key, String value) {
        List<Element> list = new ArrayList<>();
        for (Element element : children(parent, tag)) {
            // A key starting with @ reads that attribute; any other key reads the child's trimmed
            // text, which is null when the child is absent and so never matches. value must not be
            // null.
            String actual = key.startsWith("@") ? element.getAttribute(key.substring(1)) : text(element, key);
            if (value.equals(actual)) {
                list.add(element);
            }
        }
        return list;
    }

    /** The state's element of a kind that the request's entity names by the given keys, or null. */
    static Element find(String tag, Element wanted, String... keys) {
        if (null == wanted) {
            return null;
        }
        // The state's top-level elements of the tag are searched in document order, and the first
        // one on which every key's text equals the wanted element's is returned. A key the wanted
        // element lacks matches nothing. For example, a request with ArrayId 1 and ArraySN A
        // against an entry with ArrayId 1 and ArraySN B gives null.
        for (Element element : all(tag)) {
            boolean match = true;
            for (String key : keys) {
                match &= null != text(wanted, key) && text(wanted, key).equals(text(element, key));
            }
            if (match) {
                return element;
            }
        }
        return null;
    }

    /** The child elements of a parent, all or of one name. */
    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        // Only direct children are scanned, in document order, and text and comment nodes are
        // skipped; a null tag takes every element.
        for (Node node = parent.getFirstChild(); null != node; node = node.getNextSibling()) {
            if (node instanceof Element && (null == tag || tag.equals(node.getNodeName()))) {
                list.add((Element) node);
            }
        }
        return list;
    }

    static Element child(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    static String text(Element parent, String tag) {
        Element child = child(parent, tag);
        // getTextContent includes the text of all descendants, and the result is trimmed; null
        // means no such child, which is not the same as a blank value.
        return null == child ? null : child.getTextContent().trim();
    }

    /** A new element of the state's document with children of the given names and values. */
    static Element element(String tag, String... namesAndValues) {
        // The element is created in the state document so it can be appended to root without
        // importNode. Arguments come in name and value pairs, and an unpaired last name is
        // ignored.
        Element element = state.createElement(tag);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            element.appendChild(state.createElement(namesAndValues[i])).setTextContent(namesAndValues[i + 1]);
        }
        return element;
    }

    static String now() {
        // The result is local time to the second; each call uses a new SimpleDateFormat, since one
        // instance must not be used by several threads at once.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
