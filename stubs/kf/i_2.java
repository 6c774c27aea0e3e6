// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (grpc-okhttp's
// stream state: its lock, the header write and the deframe failure), used only by the library
// kinds of app/callbacks/ContentStore.java and app/player/listeners/DispatchRunnable.java.
package kf;

public class i_2 extends jf.b1_2 {
    public Throwable failure;
    public final Object w = new Object();
    public String lastPath;

    public static void k(i_2 state, hf.v0_2 headers, String path) {
        state.lastPath = path;
    }

    /** Records that deframing failed. */
    public void n(Throwable error) {
        failure = error;
    }
}
