// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the name of
// an exporter kind), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package naming;

public final class CaseNames {
    private CaseNames() {
    }

    public static String nameOf(int kind) {
        return "KIND_" + kind;
    }
}
