// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (the in-use state
// selector: the set of objects in use), used only by the library kinds of
// app/callbacks/ContentStore.java and app/player/listeners/DispatchRunnable.java.
package b6;

import java.util.HashSet;
import java.util.Set;

public class i_2 {
    public final Set<Object> s = new HashSet<>();

    public void d(Object object, boolean inUse) {
        if (inUse) {
            s.add(object);
        } else {
            s.remove(object);
        }
    }
}
