// Stand-in for a library map under a minified name (a LinkedHashMap with its capacity, load factor
// and order), used only by the library kinds of app/callbacks/ContentStore.java.
package j2;

public class d_2 extends java.util.LinkedHashMap<Object, Object> {
    public d_2(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
