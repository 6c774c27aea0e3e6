// Stand-in for a Glide internal (its model cache), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package loader;

public class ModelCache {
    public final long maxSize;

    public ModelCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
