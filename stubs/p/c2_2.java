// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (the menu builder callback), used only by the library kinds of
// app/callbacks/ContentStore.java.
package p;

import android.view.MenuItem;

public interface c2_2 {
    void x(o.l_2 menu);

    boolean o(o.l_2 menu, MenuItem menuItem);
}
