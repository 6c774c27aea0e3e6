// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding a call in b),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class h0_2 {
    /** A call whose r() cancels it. */
    public static class Call {
        public boolean cancelled;

        public void r() {
            cancelled = true;
        }
    }

    public final Call b = new Call();
}
