// Stand-in for a Guava internal under a minified name (ImmutableList.Builder), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package f8;

import java.util.ArrayList;

public class ListBuilder extends CollectionBuilder {
    private final ArrayList<Object> items;

    public ListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    @Override
    public ListBuilder add(Object element) {
        items.add(element);
        return this;
    }

    public ImmutableArrayList build() {
        return new ImmutableArrayList(items.toArray());
    }
}
