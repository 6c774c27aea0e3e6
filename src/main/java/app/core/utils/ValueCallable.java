/*
 * Holds a value and a kind code so one object can serve as a Function that returns the value
 * whatever its input, and as a Callable whose behaviour depends on the kind. For non-zero kinds
 * the value must be a CacheEntry, or the cast in call() throws ClassCastException.
 */
package app.core.utils;

import java.io.IOException;
import java.util.concurrent.Callable;

import java.util.function.Function;

import cache.CacheEntry;

public final class ValueCallable implements Callable, Function {
    public final int kind;
    public final Object value;

    public ValueCallable(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object apply(Object ignored) {
        return value;
    }

    // Kind 0 hands back the stored value; any other kind runs the cache cleanup.
    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                return value;
            default:
                CacheEntry entry = (CacheEntry) value;
                // Holding the entry's monitor keeps trim, rebuild and the counter reset from
                // interleaving with other code that locks the same entry. An entry whose writer is
                // null is left untouched, and null is still returned.
                synchronized (entry) {
                    CacheEntry entry2 = (CacheEntry) value;
                    if (entry2.writer != null) {
                        entry2.trim();
                        if (((CacheEntry) value).needsRebuild()) {
                            ((CacheEntry) value).rebuild();
                            ((CacheEntry) value).operationCount = 0;
                        }
                    }
                }
                return null;
        }
    }
}
