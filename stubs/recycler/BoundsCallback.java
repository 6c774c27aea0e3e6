// Stand-in for a RecyclerView internal (ViewBoundsCheck and the layout manager it reads) (the
// vertical bounds callback), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package recycler;

import android.view.View;

public interface BoundsCallback {
    int getAvailable();

    View getChildView(int index);

    int getViewTop(View view);

    int getItemCount();

    int getBottomWithMargin(View view);
}
