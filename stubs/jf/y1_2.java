// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding its channel in c),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class y1_2 {
    public f2_2 c;
}
