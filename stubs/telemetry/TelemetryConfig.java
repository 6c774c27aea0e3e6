// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the exporter
// configuration: its internal telemetry level), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package telemetry;

public class TelemetryConfig {
    public TelemetryLevel level = TelemetryLevel.OFF;
}
