// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a backoff-scheduled reconnect task),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class a3_2 {
    /** The pending schedule handle, cleared when the task runs. */
    public Object k_2;
    public final Gate h = new Gate();
    public int runs;

    /** Whether the task may still run. */
    public static class Gate {
        public boolean open = true;

        public boolean b() {
            return open;
        }
    }

    public void e() {
        runs++;
    }
}
