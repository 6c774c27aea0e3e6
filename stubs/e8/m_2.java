// Stand-in for Guava's Function under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package e8;

public interface m_2 {
    Object apply(Object input);
}
