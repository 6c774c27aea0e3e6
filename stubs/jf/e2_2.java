// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding its subchannel in i),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class e2_2 {
    public k1_2 i;
}
