// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the recorder
// that records nothing), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package metrics;

public final class NoopRecorder {
    public static final NoopRecorder INSTANCE = new NoopRecorder();

    private NoopRecorder() {
    }
}
