// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (grpc-okhttp's
// stream state: its lock and the header write), used only by the library kinds of
// app/callbacks/ContentStore.java.
package kf;

public class i_2 {
    public final Object w = new Object();
    public String lastPath;

    public static void k(i_2 state, hf.v0_2 headers, String path) {
        state.lastPath = path;
    }
}
