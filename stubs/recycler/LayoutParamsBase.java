// Stand-in for a RecyclerView internal (ViewBoundsCheck and the layout manager it reads)
// (RecyclerView.LayoutParams with its decoration insets, package-private in the served class), used
// only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParamsBase extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public LayoutParamsBase(int width, int height) {
        super(width, height);
    }
}
