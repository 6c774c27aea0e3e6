// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (a menu item hover listener), used only by the library kinds of
// app/callbacks/ContentStore.java.
package o;

import android.view.MenuItem;

public interface j_2 {
    void f(l_2 menu, n_2 item);

    void c(l_2 menu, MenuItem menuItem);
}
