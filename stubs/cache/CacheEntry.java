// Stand-in for Glide's DiskLruCache as its cleanup task sees it (its journal members are
// private in the served jar): app/core/utils/ValueCallable kind 1 trims the cache and rebuilds
// the journal once enough operations were logged.
package cache;

import java.io.Writer;
import java.util.LinkedHashMap;

public class CacheEntry {
    public Writer writer;
    public int operationCount;
    public long maxSize;
    public long size;
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);

    /** Drops the least recently used entries until the size fits. */
    public void trim() {
        while (size > maxSize && !entries.isEmpty()) {
            String eldest = entries.keySet().iterator().next();
            size -= entries.remove(eldest);
            operationCount++;
        }
    }

    /** True once the journal holds enough redundant operations to be worth rewriting. */
    public boolean needsRebuild() {
        return operationCount >= 2000 && operationCount >= entries.size();
    }

    /** Rewrites the journal: one line a live entry. */
    public void rebuild() {
        try {
            for (String key : entries.keySet()) {
                writer.write("CLEAN " + key + ' ' + entries.get(key) + '\n');
            }
            writer.flush();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
