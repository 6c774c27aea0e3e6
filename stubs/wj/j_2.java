// Stand-in for Kotlin stdlib collection helpers under a minified name, used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package wj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class j_2 {
    private j_2() {
    }

    /** The first collection followed by the second (CollectionsKt.plus). */
    public static List<Object> d0(Collection<?> first, Iterable<?> second) {
        List<Object> all = new ArrayList<>(first);
        for (Object item : second) {
            all.add(item);
        }
        return all;
    }
}
