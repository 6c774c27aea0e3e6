// Stand-in for the maker's library androidx.nemosofts (not served): its toast, written from its
// callers, which never call show(): makeText shows the toast itself. The type (0 error,
// 1 success, 2 warning, 3 info) and the flag choose the maker's styling, which this plain text
// toast does not draw.
package androidx.nemosofts.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    public static Toast makeText(Context context, CharSequence message, int type) {
        return makeText(context, false, message, type);
    }

    public static Toast makeText(Context context, boolean flag, CharSequence message, int type) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /** Closes a dialog that is still up over an activity that is still running. */
    public static void c(Activity activity, Dialog dialog) {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
