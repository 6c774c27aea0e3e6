// Stand-in for Guava's immediate-future constant under a minified name, used only by the library
// kinds of app/callbacks/MultiCallback.java.
package k8;

public final class w_2 {
    public static final Object t = new Object();

    private w_2() {
    }
}
