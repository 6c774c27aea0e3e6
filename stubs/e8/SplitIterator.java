// Stand-in for a Guava internal under a minified name (Splitter's splitting iterator: here, the
// text split at commas), used only by the library kinds of app/licenses/ComponentHolder.java.
package e8;

import java.util.Arrays;
import java.util.Iterator;

public class SplitIterator implements Iterator<String> {
    private final Iterator<String> parts;

    public SplitIterator(SplitStrategy strategy, bj.EntryBuilder splitter, CharSequence toSplit, int limit) {
        parts = Arrays.asList(toSplit.toString().split(",", -1)).iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public String next() {
        return parts.next();
    }
}
