// Stand-in for a Glide internal under a minified name (HttpGlideUrlLoader), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package c6;

public class UrlLoader extends b6.DataLoader {
    public final Object modelCache;

    public UrlLoader(Object modelCache) {
        this.modelCache = modelCache;
    }
}
