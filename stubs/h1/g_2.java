// Stand-in for appcompat's emoji text view helper under a minified name, used only by the library
// kinds of app/callbacks/ContentStore.java.
package h1;

public class g_2 {
    public final android.widget.TextView view;

    public g_2(android.widget.TextView view) {
        this.view = view;
    }
}
