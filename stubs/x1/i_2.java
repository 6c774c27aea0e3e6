// Stand-in for Media3's Consumer under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package x1;

public interface i_2 {
    void accept(Object value);
}
