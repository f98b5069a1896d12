/*
 * Part of the CIM provider stand-in: the host's operation log (every change a request made), its
 * event log (what happened to paths and LUNs) and its status items (derived from the state).
 */
package standin;

import static standin.CimProviderStandIn.all;
import static standin.CimProviderStandIn.children;
import static standin.CimProviderStandIn.element;
import static standin.CimProviderStandIn.now;
import static standin.CimProviderStandIn.select;
import static standin.CimProviderStandIn.text;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

final class OptLog {

    private static final List<Element> LOG = new ArrayList<>();

    private static final List<Element> EVENTS = new ArrayList<>();

    private OptLog() {
    }

    /** The log the state file holds, and the events of the host's start: the host registered on each
     *  array, and each disk created. */
    static void seed() {
        LOG.addAll(all("OptLogInfo"));
        for (Element array : all("ArrayInfo")) {
            EVENTS.add(element("EventInfo", "ArraySN", text(array, "ArraySN"), "level", "1", "type", "1",
                    "OptTime", now(), "Detail", "The host registered on array " + text(array, "ArrayAlias") + "."));
        }
        for (Element lun : all("VLUNInfo")) {
            EVENTS.add(element("EventInfo", "ArraySN", arraySN(text(lun, "ArrayId")), "level", "1", "type", "2",
                    "OptTime", now(), "Detail", "Disk " + text(lun, "VolumnName") + " was created."));
        }
    }

    /** Writes a change to the operation log: level 1 (alarm) when it failed, else 0 (hint). */
    static void write(String description, int retCode) {
        LOG.add(element("OptLogInfo", "Time", now(), "level", 0 == retCode ? "0" : "1",
                "UserId", VCenterStandIn.getInstance().getSignedInUser(), "Src", "vSphere plug-in",
                "Description", description, "Result", 0 == retCode ? "1" : "0"));
    }

    /** Keeps an event of a path: level 1 info, 3 warning; type as Util.EVENT_TYPE numbers it. */
    static void event(Element path, String level, String type) {
        EVENTS.add(element("EventInfo", "ArraySN", arraySN(text(path, "ArrayId")), "level", level, "type", type,
                "OptTime", now(), "Detail", "Path " + text(path, "PathId") + " from " + text(path, "InitiatorWWN")
                        + " to " + text(path, "TargetWWN") + ": " + describe(type) + "."));
    }

    static int answer(int opCode, List<Element> out) {
        switch (opCode) {
            case 401:
                out.addAll(LOG);
                return 0;
            case 601:
                out.addAll(EVENTS);
                return 0;
            case 501:
                out.addAll(status());
                return 0;
            default:
                return CimProviderStandIn.FAILED;
        }
    }

    /** Status items: a failed, degraded or disabled path; a LUN that is not normal, has no working
     *  path, or reaches its array through one controller only. */
    private static List<Element> status() {
        List<Element> items = new ArrayList<>();
        for (Element path : all("PhysicPathInfo")) {
            String pathState = text(path, "PathState");
            String type = "1".equals(pathState) ? "101" : "3".equals(pathState) ? "105" : "0".equals(pathState) ? null : "102";
            if (null != type) {
                items.add(item(text(path, "ArrayId"), "1".equals(pathState) ? "23" : "24", type, path, null, ""));
            }
        }
        for (Element lun : all("VLUNInfo")) {
            Set<String> controllers = new HashSet<>();
            Element working = null;
            for (Element logic : children(lun, "LogicPathInfo")) {
                if ("0".equals(text(logic, "State"))) {
                    controllers.add(text(logic, "ControllerID"));
                    working = logic;
                }
            }
            if (!"Normal".equalsIgnoreCase(text(lun, "VLUNState"))) {
                items.add(item(text(lun, "ArrayId"), "24", "104", null, lun, ""));
            }
            if (null == working) {
                items.add(item(text(lun, "ArrayId"), "23", "103", null, lun, ""));
            } else if (controllers.size() == 1) {
                items.add(item(text(lun, "ArrayId"), "25", "108", working, lun, text(working, "PathId")));
            }
        }
        return items;
    }

    private static Element item(String arrayId, String level, String type, Element path, Element lun, String pathId) {
        Element array = select("ArrayInfo", "ArrayId", arrayId).get(0);
        return element("StatusInfo", "ArrayName", text(array, "ArrayAlias"), "ArraySN", text(array, "ArraySN"),
                "level", level, "type", type,
                "ControllerID", text(null == path ? lun : path, null == path ? "OwnController" : "ControllerID"),
                "InitiatorWWN", null == path ? "" : text(path, "InitiatorWWN"),
                "TargetWWN", null == path ? "" : text(path, "TargetWWN"), "DiskWWN", null == lun ? "" : text(lun, "VLUNSN"), "ConfigRst", "",
                "ArrayInterface", text(array, "ArrayInterface"),
                "ControllerName", null == path ? "" : text(path, "ControllerName"), "PathId", pathId,
                "SpecificationNum", "");
    }

    private static String arraySN(String arrayId) {
        return text(select("ArrayInfo", "ArrayId", arrayId).get(0), "ArraySN");
    }

    private static String describe(String type) {
        switch (type) {
            case "6":
                return "recovered";
            case "7":
                return "failed";
            case "9":
                return "deleted";
            default:
                return "activated";
        }
    }
}
