// Stand-in for a Guava internal under a minified name (ImmutableMap.Builder), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package bj;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntryBuilder {
    private final LinkedHashMap<Object, Object> entries;

    public EntryBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(Math.max(expectedSize, 1));
    }

    public EntryBuilder put(Object key, Object value) {
        entries.put(key, value);
        return this;
    }

    public Map<Object, Object> build(boolean throwIfDuplicateKeys) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }
}
