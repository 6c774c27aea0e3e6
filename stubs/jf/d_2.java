// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (AtomicBackoff: a name and its current value),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class d_2 {
    public static final Logger c = Logger.getLogger(d_2.class.getName());
    public final String a;
    public final AtomicLong b;

    public d_2(String name, long value) {
        this.a = name;
        this.b = new AtomicLong(value);
    }
}
