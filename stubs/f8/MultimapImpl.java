// Stand-in for a Guava internal under a minified name (ImmutableListMultimap), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package f8;

public class MultimapImpl {
    public final Object map;
    public final int size;

    public MultimapImpl(Object map, int size) {
        this.map = map;
        this.size = size;
    }
}
