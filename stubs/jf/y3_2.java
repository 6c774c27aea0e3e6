// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a retry attempt: its request in t, its owner in u.u),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class y3_2 {
    /** The holder of the owning call. */
    public static class Owner {
        public Object u;
    }

    public final Owner u = new Owner();
    public a4_2 t;
}
