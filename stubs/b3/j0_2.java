// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (AtomicBackoff.State: the value read and its backoff),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package b3;

public class j0_2 {
    public long t;
    public Object u;
}
