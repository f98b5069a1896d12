/*
 * Stand-in for the host's multipath CIM provider (filled in with the CIM provider issue).
 */
package standin;

public final class CimProviderStandIn {
    private CimProviderStandIn() {
    }

    public static void start() {
    }
}
