// Stand-in for a Guava internal under a minified name (an immutable list), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package f8;

public class BaseImmutableList {
    public final Object[] items;
    public final int size;

    public BaseImmutableList(Object[] items) {
        this.items = items;
        this.size = items.length;
    }
}
