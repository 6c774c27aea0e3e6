// Stand-in for a Glide internal under a minified name (a sized object pool), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package c9;

public class SizedPool {
    public final int maxSize;
    public final java.util.ArrayDeque<Object> pool = new java.util.ArrayDeque<>();

    public SizedPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
