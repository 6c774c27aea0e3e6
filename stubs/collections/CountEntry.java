// Stand-in for Guava's Multiset.Entry: an element with its count.
package collections;

public class CountEntry {
    public final Object element;
    private final int count;

    public CountEntry(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
