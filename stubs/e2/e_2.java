// Stand-in for a Media3 internal under a minified name (a listener event lambda), used only by the
// library kinds of app/dispatch/DispatchRunnable.kt.
package e2;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
