// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding its channel in t),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class b0_2 {
    public Object t;
}
