// Stand-in for a Guava internal under a minified name (the empty immutable list), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package f8;

public final class StringUtils {
    public static final BaseImmutableList EMPTY_LIST = new ImmutableArrayList(new Object[0]);

    private StringUtils() {
    }
}
