// Stand-in for a Guava internal under a minified name (Maps.EntryTransformer), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package f8;

public interface EntryTransformer {
    Object transformEntry(Object key, Object value);
}
