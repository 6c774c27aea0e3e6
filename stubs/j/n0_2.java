// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (the toolbar action bar: its decor toolbar and window callback), used only by the library
// kinds of app/callbacks/ContentStore.java and
// app/player/listeners/DispatchRunnable.java.
package j;

import android.view.Menu;
import android.view.Window;

public class n0_2 {
    /** The decor toolbar: its toolbar. */
    public static class Decor {
        public final Toolbar a = new Toolbar();
    }

    /** The toolbar: whether its overflow menu shows. */
    public static class Toolbar {
        public boolean overflowShowing;

        public boolean o() {
            return overflowShowing;
        }
    }

    public final Decor a = new Decor();
    public Window.Callback b;
    public Menu menu;

    /** The toolbar's menu. */
    public Menu t() {
        return menu;
    }
}
