// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a state listener whose l() reports a change),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package hf;

public class t_2 {
    public int changes;

    public void l() {
        changes++;
    }
}
