// Stand-in for the maker's library androidx.nemosofts (not served): its toggle widget, with only
// the member that the library branch of app/dispatch/DispatchRunnable calls (a posted redraw).
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ToggleView extends View {

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void c(ToggleView toggleView) {
        toggleView.invalidate();
    }
}
