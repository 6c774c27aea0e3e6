// Stand-in for a Glide internal (its model cache), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java: Glide's own ModelCache.
package loader;

public class ModelCache extends com.bumptech.glide.load.model.ModelCache<Object, Object> {
    public ModelCache(long maxSize) {
        super(maxSize);
    }
}
