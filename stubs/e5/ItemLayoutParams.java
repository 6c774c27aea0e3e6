// Stand-in for a RecyclerView internal under a minified name (RecyclerView.LayoutParams with its
// decoration insets, which are package-private in the served class), used only by the library kinds
// of app/licenses/ComponentHolder.java.
package e5;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
