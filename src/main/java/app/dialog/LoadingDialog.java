/*
 * Builds its whole layout in code inside the constructor, with no layout resource, so the dialog
 * is ready to show once constructed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import oblenia.player.R;

/** The progress shown while a saved user signs in again: a spinner and "Logging in <name>". */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String name) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px on every side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setPadding(pad, 0, 0, 0);
        text.setText(activity.getString(R.string.logging_in, name));
        layout.addView(text);
        setContentView(layout);
        // Back presses and outside taps don't close it, so the caller must dismiss it when sign-in
        // ends.
        setCancelable(false);
    }
}
