// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (a key of the
// recorded schema), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package schema;

public class SchemaKey {
    public final String name;

    public SchemaKey(String name) {
        this.name = name;
    }
}
