// Stand-in for a Guava internal under a minified name (RegularImmutableList), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package f8;

public class ImmutableArrayList extends BaseImmutableList {
    public ImmutableArrayList(Object[] items) {
        super(items);
    }
}
