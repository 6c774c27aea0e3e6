// Stand-in for a RecyclerView internal under a minified name (ViewBoundsCheck.Callback), used only
// by the library kinds of app/licenses/ComponentHolder.java.
package e5;

import android.view.View;

public interface BoundsCallback {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View view);

    int getChildEnd(View view);
}
