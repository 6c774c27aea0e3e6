// Stand-in for a Glide internal (its byte array pool), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package common;

import java.util.ArrayDeque;

public class DownloadTask {
    private final ArrayDeque<byte[]> pool = new ArrayDeque<>();

    /** A byte array of at least the size, from the pool when one fits. */
    public Object get(Class<?> arrayClass, int size) {
        byte[] pooled = pool.poll();
        return pooled != null && pooled.length >= size ? pooled : new byte[size];
    }

    public void put(Object array) {
        pool.push((byte[]) array);
    }
}
