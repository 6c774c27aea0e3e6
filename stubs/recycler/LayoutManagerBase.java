// Stand-in for a RecyclerView internal (ViewBoundsCheck and the layout manager it reads) (a layout
// manager as the bounds check reads it), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManagerBase {
    public ViewGroup parent;
    public int height;

    public int getPaddingTop() {
        return parent == null ? 0 : parent.getPaddingTop();
    }

    public int getPaddingBottom() {
        return parent == null ? 0 : parent.getPaddingBottom();
    }

    public View getChildAt(int index) {
        return parent == null ? null : parent.getChildAt(index);
    }
}
