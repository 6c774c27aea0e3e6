// Stand-in for a Glide internal (a cached model loader), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package loader;

public class CachedLoader extends ModelLoader {
    public final ModelCache cache;
    public final int kind;

    public CachedLoader(ModelCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }
}
