// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (the managed
// channel: its idle state, transports in use and logging), used only by the library kinds of
// app/callbacks/ContentStore.java and app/player/listeners/DispatchRunnable.java.
package jf;

public class f2_2 {
    /** The status given to calls when the channel shuts down. */
    public static final hf.f1_2 f0 = hf.f1_2.m.h("Channel shutdownNow invoked");

    /** The channel logger: writes the message to the log. */
    public static class Log {
        public void m(int level, String message) {
            android.util.Log.d("ManagedChannel", message);
        }
    }

    /** The connectivity state manager. */
    public static class State {
        public hf.j_2 current = hf.j_2.IDLE;

        public void c(hf.j_2 state) {
            current = state;
        }
    }

    /** The idle timer: d() cancels it. */
    public static class Timer {
        public boolean cancelled;

        public void d() {
            cancelled = true;
        }
    }

    /** The name resolver: x() refreshes it. */
    public static class Resolver {
        public int refreshes;

        public void x() {
            refreshes++;
        }
    }

    public final b6.i_2 Y = new b6.i_2();
    public k0_2 E = new k0_2();
    public Object x;
    public Object C = new Object();
    public final Log N = new Log();
    public final State r = new State();
    public final Timer m = new Timer();
    public boolean w;
    public final Resolver v = new Resolver();
    public boolean shutdown;
    public int exits;

    /** Shuts the channel down, now or when its calls end. */
    public void k(boolean now) {
        shutdown = true;
        x = null;
    }

    /** Leaves idle mode. */
    public void h() {
        exits++;
    }
}
