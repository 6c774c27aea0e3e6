// Stand-in for a Glide internal under a minified name (ModelCache: a bounded cache of models), used
// only by the library kinds of app/licenses/ComponentHolder.java: Glide's own ModelCache.
package b6;

public class ModelCache extends com.bumptech.glide.load.model.ModelCache<Object, Object> {
    public ModelCache(long maxSize) {
        super(maxSize);
    }
}
