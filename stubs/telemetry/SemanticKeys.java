// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the server
// address attribute keys), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package telemetry;

public final class SemanticKeys {
    public static final String HOST = "server.address";
    public static final String PORT = "server.port";

    private SemanticKeys() {
    }
}
