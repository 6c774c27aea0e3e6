// Stand-in for the element set view of a Guava multiset: its size.
package collections;

public interface CountedView {
    int size();
}
