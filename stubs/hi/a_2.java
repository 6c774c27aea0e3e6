// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a PerfMark tag),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package hi;

public final class a_2 {
}
