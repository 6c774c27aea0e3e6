package app.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;

import app.list.OptionClickListener;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import prefs.AppPreferences;

/**
 * "Report a problem" with a movie or series: a dialog with a description field. Send
 * (OptionClickListener's report action) posts "post_report" to the backend, and ContentStore 19
 * shows the progress dialog and DataLoadTask the answer, then dismissDialog closes both.
 */
public final class FeedbackSender {

    public final Activity activity;
    public final AppPreferences prefs;
    public final AdsHelper ads;
    public final ProgressDialog progressDialog;
    public Dialog dialog;

    public FeedbackSender(Activity activity) {
        this.activity = activity;
        this.prefs = new AppPreferences(activity);
        this.ads = new AdsHelper(activity);
        this.progressDialog = new ProgressDialog(activity);
    }

    /** Opens the dialog; type ("Movie - name", "Series - name") is its title and the report's. */
    public void send(String type) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(type);
        EditText description = dialog.findViewById(R.id.et_dialog_feedback);
        dialog.findViewById(R.id.tv_dialog_no).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_dialog_yes).setOnClickListener(new OptionClickListener(this, description, type, 2));
        dialog.show();
    }

    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
