// Stand-in for a library internal under a minified name (an item whose field s the Guava function
// lambda wraps in a one-element list), used only by the library part (apply) of
// app/callbacks/InsetsPaddingListener.java.
package u2;

public class h_2 {
    public Object s;
}
