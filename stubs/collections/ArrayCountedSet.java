// Stand-in for Guava's RegularImmutableMultiset: a multiset over a count table.
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ArrayCountedSet extends FrozenCountedSet {
    public static final ArrayCountedSet EMPTY = new ArrayCountedSet(new CountTable());

    public final CountTable counts;

    public ArrayCountedSet(CountTable counts) {
        this.counts = counts;
    }

    public CountedView distinctElements() {
        return () -> counts.size;
    }

    @Override
    public Set<CountEntry> entries() {
        Set<CountEntry> entries = new LinkedHashSet<>();
        for (int i = 0; i < counts.size; i++) {
            entries.add(new CountEntry(counts.keys[i], counts.values[i]));
        }
        return entries;
    }

    @Override
    public Iterator<Object> iterator() {
        // Builds the whole expanded list on each call, one slot per counted copy, where Guava's
        // multiset walks its counts lazily.
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < counts.size; i++) {
            for (int n = 0; n < counts.values[i]; n++) {
                all.add(counts.keys[i]);
            }
        }
        return all.iterator();
    }

    @Override
    public int size() {
        int total = 0;
        for (int i = 0; i < counts.size; i++) {
            total += counts.values[i];
        }
        return total;
    }
}
