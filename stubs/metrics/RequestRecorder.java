// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the recorder
// for a request with its server attributes), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package metrics;

import java.util.function.Supplier;

public class RequestRecorder {
    public final Supplier meterProvider;
    public final int levelCode;
    public final telemetry.TelemetryConfig config;
    public final attributes.Attributes attributes;

    public RequestRecorder(Supplier meterProvider, int levelCode, telemetry.TelemetryConfig config, attributes.Attributes attributes) {
        this.meterProvider = meterProvider;
        this.levelCode = levelCode;
        this.config = config;
        this.attributes = attributes;
    }
}
