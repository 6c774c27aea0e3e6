// Stand-in for a Glide internal under a minified name (ModelCache: a bounded cache of models), used
// only by the library kinds of app/licenses/ComponentHolder.java.
package b6;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelCache {
    public final long maxSize;
    public final Map<Object, Object> cache;

    public ModelCache(long maxSize) {
        this.maxSize = maxSize;
        this.cache = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > ModelCache.this.maxSize;
            }
        };
    }
}
