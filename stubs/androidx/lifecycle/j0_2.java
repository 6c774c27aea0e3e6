// Stand-in for Lifecycle's ProcessLifecycleOwner under a minified name (its counters, flags and
// registry), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class j0_2 {
    /** The registry that is told each event. */
    public static class Registry {
        public final List<n_2> events = new ArrayList<>();

        public void e(n_2 event) {
            events.add(event);
        }
    }

    public final Registry x = new Registry();
    public int t;
    public int s;
    public boolean u = true;
    public boolean v = true;
}
