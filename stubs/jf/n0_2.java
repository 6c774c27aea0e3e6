// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable holding a stream in s),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class n0_2 {
    /** A stream whose m() half-closes it. */
    public static class Stream {
        public boolean halfClosed;

        public void m() {
            halfClosed = true;
        }
    }

    public final Stream s = new Stream();
}
