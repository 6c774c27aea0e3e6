// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a serializing task whose x() drains its queue),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

import java.util.ArrayDeque;

public class f4_2 {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void x() {
        Runnable next;
        while ((next = queue.poll()) != null) {
            next.run();
        }
    }
}
