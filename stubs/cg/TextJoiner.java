// Stand-in for a Guava internal under a minified name (Joiner.MapJoiner: its separator, and the
// text of a part), used only by the library kinds of app/licenses/ComponentHolder.java.
package cg;

public class TextJoiner {
    public String separator = ", ";

    public static CharSequence toText(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : String.valueOf(part);
    }
}
