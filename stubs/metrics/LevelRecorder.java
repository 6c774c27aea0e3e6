// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the recorder
// for a telemetry level), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package metrics;

import java.util.function.Supplier;

public class LevelRecorder {
    public static final schema.SchemaKey DEFAULT_KEY = new schema.SchemaKey("otel.sdk.exporter");

    public final Supplier meterProvider;
    public final telemetry.TelemetryLevel level;

    public LevelRecorder(Supplier meterProvider, telemetry.TelemetryLevel level) {
        this.meterProvider = meterProvider;
        this.level = level;
    }
}
