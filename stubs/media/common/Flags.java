// Stand-in for Media3's FlagSet: the set of event flags a listener is told.
package media.common;

import android.util.SparseBooleanArray;

public class Flags {
    public final SparseBooleanArray flags;

    public Flags(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
