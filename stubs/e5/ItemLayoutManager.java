// Stand-in for a RecyclerView internal under a minified name (a layout manager as the bounds check
// reads it), used only by the library kinds of app/licenses/ComponentHolder.java.
package e5;

import android.view.View;
import android.view.ViewGroup;

public class ItemLayoutManager {
    public ViewGroup parent;
    public int width;

    public int getPaddingLeft() {
        return parent == null ? 0 : parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent == null ? 0 : parent.getPaddingRight();
    }

    public View getChildAt(int index) {
        return parent == null ? null : parent.getChildAt(index);
    }
}
