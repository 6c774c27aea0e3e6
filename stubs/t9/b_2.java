// Stand-in for Firebase's Provider under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package t9;

public interface b_2 {
    Object get();
}
