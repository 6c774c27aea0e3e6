// Stand-in for a Guava internal under a minified name (Splitter.Strategy), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package e8;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator split(bj.EntryBuilder splitter, CharSequence toSplit);
}
