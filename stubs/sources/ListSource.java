// Stand-in for a library's list source (unidentified library, merged into
// app/player/listeners/MultiCallbackHelper's default apply): a holder of items, checked before
// reading.
package sources;

import java.util.ArrayList;
import java.util.List;

public class ListSource {
    /** The items held. */
    public static class Holder {
        public final List<Object> items = new ArrayList<>();
    }

    public final Holder holder = new Holder();
    public boolean ready = true;

    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("not ready");
        }
    }
}
