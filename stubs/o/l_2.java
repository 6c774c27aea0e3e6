// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (the menu builder), used only by the library kinds of app/callbacks/ContentStore.java.
package o;

import android.view.Menu;

public abstract class l_2 implements Menu {
    public abstract boolean performItemAction(n_2 item, int flags);
}
