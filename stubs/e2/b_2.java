// Stand-in for a Media3 internal under a minified name (an analytics event lambda), used only by
// the library kinds of app/dispatch/DispatchRunnable.kt.
package e2;

public class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
