// Stand-in for a Guava internal under a minified name (CompactHashMap: an insertion-ordered map),
// used only by the library kinds of app/licenses/ComponentHolder.java.
package f8;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class CompactMap extends AbstractMap<Object, Object> {
    private final LinkedHashMap<Object, Object> backing = new LinkedHashMap<>();

    public static CompactMap create() {
        return new CompactMap();
    }

    @Override
    public Object get(Object key) {
        return backing.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        return backing.put(key, value);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return new EntrySetView(backing);
    }
}
