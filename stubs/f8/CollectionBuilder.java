// Stand-in for a Guava internal under a minified name (ImmutableCollection.Builder), used only by
// the library kinds of app/licenses/ComponentHolder.java.
package f8;

public abstract class CollectionBuilder {
    public abstract CollectionBuilder add(Object element);
}
