// Stand-in for Guava's ImmutableMultiset.Builder (internal state): the count table it fills.
package collections;

public class CountedSetBuilder {
    public CountTable counts;
    public boolean built;

    public CountedSetBuilder addCount(int count, Object element) {
        if (count > 0) {
            counts.add(element, count);
        }
        return this;
    }

    public CountedSetBuilder add(Object element) {
        return addCount(1, element);
    }
}
