// Stand-in for Guava's Lists.transform: a list with the function applied to each item.
package collections;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ListTransforms {
    private ListTransforms() {
    }

    public static List<Object> map(List<?> items, Function<Object, Object> function) {
        List<Object> result = new ArrayList<>(items.size());
        for (Object item : items) {
            result.add(function.apply(item));
        }
        return result;
    }
}
