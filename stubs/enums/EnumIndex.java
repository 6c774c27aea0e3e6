// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the index of
// an exporter kind), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package enums;

public final class EnumIndex {
    private EnumIndex() {
    }

    public static int ordinalOf(int kind) {
        return kind;
    }
}
