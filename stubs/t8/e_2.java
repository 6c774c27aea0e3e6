// Stand-in for Firebase's ComponentFactory under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package t8;

public interface e_2 {
    Object h(cl.b0_2 container);
}
