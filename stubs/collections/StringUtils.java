// Stand-in for Guava's ImmutableList.copyOf as the merged lambdas call it: an unmodifiable copy.
package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    public static List<Object> fromIterable(Iterable<?> items) {
        List<Object> copy = new ArrayList<>();
        for (Object item : items) {
            copy.add(item);
        }
        return Collections.unmodifiableList(copy);
    }
}
