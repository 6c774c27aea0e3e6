// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a stream's transport state: its deframer in a),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class b1_2 {
    public final p2_2 a = new p2_2();
}
