// Stand-in for a Wire proto codec constant under a minified name, used only by the library kinds of
// app/callbacks/ContentStore.java.
package ze;

public final class i_2 {
    public static final c_2 g = new c_2();

    private i_2() {
    }
}
