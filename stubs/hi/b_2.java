// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (PerfMark tracing
// helpers), used only by the library kinds of app/callbacks/ContentStore.java and
// app/player/listeners/DispatchRunnable.java.
package hi;

public final class b_2 {
    public static final a_2 a = new a_2();

    private b_2() {
    }

    public static void c() {
    }
}
