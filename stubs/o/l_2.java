// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (the menu builder), used only by the library kinds of app/callbacks/ContentStore.java
// and app/player/listeners/DispatchRunnable.java.
package o;

import android.view.Menu;

public abstract class l_2 implements Menu {
    public boolean dispatchingStopped;

    public abstract boolean performItemAction(n_2 item, int flags);

    /** Stops dispatching item changes. */
    public void w() {
        dispatchingStopped = true;
    }

    /** Starts dispatching item changes again. */
    public void v() {
        dispatchingStopped = false;
    }
}
