// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding its channel in d),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class c2_2 {
    public f2_2 d;
}
