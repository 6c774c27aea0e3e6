// Stand-in for Guava's ImmutableMultiset: its entries. staticMarker is the static its copy lambda
// reads.
package collections;

import java.util.AbstractCollection;
import java.util.Set;

public abstract class FrozenCountedSet extends AbstractCollection<Object> {
    public static int staticMarker;

    public abstract Set<CountEntry> entries();
}
