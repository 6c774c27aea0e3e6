// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding a state listener in c),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class y2_2 {
    public Object c;
}
