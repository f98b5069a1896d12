/*
 * Part of the CIM provider stand-in: the IO counters of each path of each LUN, which advance with
 * time since the last clear, and the performance samples taken from them.
 */
package standin;

import static standin.CimProviderStandIn.all;
import static standin.CimProviderStandIn.child;
import static standin.CimProviderStandIn.children;
import static standin.CimProviderStandIn.element;
import static standin.CimProviderStandIn.text;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

final class Counters {

    private static final long STARTED = System.currentTimeMillis();

    /** When the counters of a path were last cleared. */
    private static final Map<String, Long> CLEARED = new HashMap<>();

    private Counters() {
    }

    static int answer(int opCode, Element request, Element lun, Element path, List<Element> out) {
        switch (opCode) {
            case 129:
            case 131:
                if (null == lun) {
                    return CimProviderStandIn.NOT_FOUND;
                }
                for (Element logic : children(lun, "LogicPathInfo")) {
                    out.add(reliability(lun, List.of(logic), 129 == opCode));
                }
                return 0;
            case 128:
            case 130:
                for (Element each : all("VLUNInfo")) {
                    out.add(reliability(each, children(each, "LogicPathInfo"), 128 == opCode));
                }
                return 0;
            case 134:
                for (Element each : all("PhysicPathInfo")) {
                    CLEARED.put(text(each, "PathId"), System.currentTimeMillis());
                }
                OptLog.write("Clear the IO counts of all paths", 0);
                return 0;
            case 136:
                int retCode = null == path ? CimProviderStandIn.NOT_FOUND : 0;
                if (null != path) {
                    CLEARED.put(text(path, "PathId"), System.currentTimeMillis());
                }
                OptLog.write("Clear the statistics of path " + text(child(request, "PhysicPathInfo"), "PathId"), retCode);
                return retCode;
            case 302:
                List<String> pathIds = ids(child(request, "PerformancePhysicPathInfo"), "PathId");
                for (Element each : all("PhysicPathInfo")) {
                    if (pathIds.contains(text(each, "PathId"))) {
                        out.add(sample("PhyPathPerformance", text(each, "PathId"), "PathId", text(each, "PathId")));
                    }
                }
                return 0;
            case 303:
                Element logicRequest = child(request, "PerformanceLogicPathInfo");
                List<String> logicIds = ids(logicRequest, "PathId");
                for (Element each : all("VLUNInfo")) {
                    if (text(each, "VLUNId").equals(text(logicRequest, "VLUNId"))) {
                        for (Element logic : children(each, "LogicPathInfo")) {
                            if (logicIds.contains(text(logic, "PathId"))) {
                                out.add(sample("VLUNPathPerformance", text(logic, "PathId"), "PathId", text(logic, "PathId")));
                            }
                        }
                    }
                }
                return 0;
            case 301:
                List<String> lunIds = ids(child(request, "PerformanceVlunInfo"), "VLUNId");
                for (Element each : all("VLUNInfo")) {
                    if (lunIds.contains(text(each, "VLUNId"))) {
                        out.add(sample("VLUNPerformance", text(each, "VLUNId"), "VLUNId", text(each, "VLUNId"),
                                "VLUNSN", text(each, "VLUNSN")));
                    }
                }
                return 0;
            default:
                return OptLog.answer(opCode, out);
        }
    }

    private static List<String> ids(Element request, String tag) {
        return null == request || null == text(request, tag) ? List.of() : Arrays.asList(text(request, tag).split(";"));
    }

    /** Seconds the counters of a path have run since they were last cleared. */
    private static double elapsed(String pathId) {
        return (System.currentTimeMillis() - CLEARED.getOrDefault(pathId, STARTED)) / 1000D;
    }

    /** The IO error counts, or the latencies, of a LUN over the given logic paths. */
    private static Element reliability(Element lun, List<Element> paths, boolean errors) {
        long errorIo = 0;
        long queueIo = 0;
        long current = 0;
        long max = 0;
        long average = 0;
        for (Element logic : paths) {
            int pathId = Integer.parseInt(text(logic, "PathId"));
            double seconds = elapsed(text(logic, "PathId"));
            long base = 300 + 25L * pathId;
            errorIo += (long) (seconds * (1 + pathId % 3) / 20);
            queueIo += (long) (seconds * (40 + 7 * pathId)) % 64;
            current = Math.max(current, base + (long) (seconds * 7) % 100);
            max = Math.max(max, base + Math.min(99, (long) (seconds * 7)));
            average = Math.max(average, base + Math.min(50, (long) (seconds * 7) / 2));
        }
        String pathId = paths.size() == 1 ? text(paths.get(0), "PathId") : "";
        Element info = element("RELIABILITYInfo", "VLUNId", text(lun, "VLUNId"), "DISKName", text(lun, "VolumnName"),
                "PATHId", pathId, "DISKId", text(lun, "VLUNSN"));
        String[] values = errors
                ? new String[] {"ErrorIo", "" + errorIo, "ErrorCmd", "" + errorIo / 2, "QueueIo", "" + queueIo, "QueueCmd", "" + queueIo / 4}
                : new String[] {"CurrentLatency", "" + current, "MaxLatency", "" + max, "AverageLatency", "" + average};
        for (int i = 0; i < values.length; i += 2) {
            info.appendChild(element(values[i])).setTextContent(values[i + 1]);
        }
        return info;
    }

    /** A performance sample of a path or LUN, which changes with the time it is taken at. */
    private static Element sample(String tag, String id, String... namesAndValues) {
        int number = Integer.parseInt(id);
        double time = System.currentTimeMillis() / 1000D;
        double reads = Math.round((40 + 7 * number) * (1 + 0.25 * Math.sin(time / 7)) * 100) / 100D;
        double writes = Math.round((20 + 3 * number) * (1 + 0.25 * Math.cos(time / 5)) * 100) / 100D;
        long response = 300 + 25L * number + (long) time % 40;
        Element performance = element("PerformanceInfo", "ReadResponsTime", "" + response,
                "WriteResponsTime", "" + (response + 60), "TotalResponsTime", "" + (response + 30),
                "ReadsPerSec", "" + reads, "WritesPerSec", "" + writes, "TotalPerSec", "" + (reads + writes),
                "ReadBytesPerSec", "" + reads * 8192, "WriteBytesPerSec", "" + writes * 8192,
                "TotalBytesPerSec", "" + (reads + writes) * 8192);
        Element sample = element(tag, namesAndValues);
        sample.appendChild(performance);
        return sample;
    }
}
