// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (MessageDeframer: closed state and pending deliveries),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class p2_2 {
    public boolean closed;
    public long E;
    public long delivered;

    public boolean isClosed() {
        return closed;
    }

    /** Delivers the pending messages. */
    public void a() {
        delivered += E;
        E = 0;
    }
}
