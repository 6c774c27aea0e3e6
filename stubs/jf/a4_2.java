// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a pending stream request),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class a4_2 {
}
