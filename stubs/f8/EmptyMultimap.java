// Stand-in for a Guava internal under a minified name (the empty ImmutableListMultimap), used only
// by the library kinds of app/licenses/ComponentHolder.java.
package f8;

public class EmptyMultimap extends MultimapImpl {
    public static final EmptyMultimap INSTANCE = new EmptyMultimap();

    private EmptyMultimap() {
        super(java.util.Collections.emptyMap(), 0);
    }
}
