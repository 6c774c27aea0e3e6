// Stand-in for an appcompat internal under a minified name (DropDownListView: its pending hover
// runnable in D), used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package p;

import android.content.Context;
import android.widget.ListView;

public class p1_2 extends ListView {
    public Runnable D;

    public p1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
