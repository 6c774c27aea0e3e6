// Stand-in for a Guava internal under a minified name (CompactHashMap's entry set view), used only
// by the library kinds of app/licenses/ComponentHolder.java.
package f8;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class EntrySetView extends AbstractSet {
    public final Map<Object, Object> backingMap;

    public EntrySetView(Map<Object, Object> backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public Iterator iterator() {
        return backingMap.entrySet().iterator();
    }

    @Override
    public int size() {
        return backingMap.size();
    }
}
