// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the internal
// telemetry levels with their codes), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package telemetry;

public enum TelemetryLevel {
    OFF(4), BASIC(1), DETAILED(2);

    public final int code;

    TelemetryLevel(int code) {
        this.code = code;
    }
}
