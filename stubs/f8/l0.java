// Stand-in for Guava's ImmutableList under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package f8;

import java.util.ArrayList;
import java.util.List;

public class l0 {
    public final List<Object> items = new ArrayList<>();

    /** The empty list. */
    public static l0 k() {
        return new l0();
    }

    /** A list of the one value. */
    public static l0 s(Object value) {
        l0 list = new l0();
        list.items.add(value);
        return list;
    }
}
