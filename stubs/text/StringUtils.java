// Stand-in for Guava's ImmutableList.of as Media3's track selection row calls it
// (app/callbacks/ClickActionListener's library kind): a one-entry unmodifiable list.
package text;

import java.util.Collections;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    public static List<Integer> of(int value) {
        return Collections.singletonList(value);
    }
}
