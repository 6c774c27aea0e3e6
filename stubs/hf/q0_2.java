// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a metadata key),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package hf;

public class q0_2 {
    public final String name;

    public q0_2(String name) {
        this.name = name;
    }
}
