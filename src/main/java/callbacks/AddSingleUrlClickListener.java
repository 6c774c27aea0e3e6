/*
 * Drives AddSingleURLActivity's two buttons by a fixed kind: one validates the name and URL inputs
 * and stores them as a StreamItem through the activity's fileHelper, bracketed by showAddProgress
 * calls, and the other leaves for SingleStreamActivity.
 */
package callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.iptv.util.PlayerUtils;
import app.models.StreamItem;

import oblenia.player.R;
import oblenia.player.activity.AddSingleURLActivity;
import oblenia.player.activity.SingleStreamActivity;

/**
 * The buttons of AddSingleURLActivity: kind 0 saves the named stream URL (a spinner shows on the
 * add button, AddSingleUrlRunnable then opens the list), kind 1 opens the saved streams.
 */
public final class AddSingleUrlClickListener implements View.OnClickListener {

    public final AddSingleURLActivity activity;
    public final int kind;

    public AddSingleUrlClickListener(AddSingleURLActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any non-zero kind leaves for the list. CLEAR_TOP and finish stop Back from returning to
        // this form.
        if (kind != 0) {
            Intent intent = new Intent(activity, SingleStreamActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        // Old errors are cleared first, so a field that is now filled does not keep its message.
        activity.nameInput.setError(null);
        activity.urlInput.setError(null);
        // The name is checked before the URL, so only the first empty field gets an error and
        // focus. Text made only of spaces counts as empty, because it is trimmed.
        if (TextUtils.isEmpty(activity.nameInput.getText().toString().trim())) {
            activity.nameInput.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
            activity.nameInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(activity.urlInput.getText().toString().trim())) {
            activity.urlInput.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
            activity.urlInput.requestFocus();
            return;
        }
        AddSingleURLActivity.showAddProgress(activity, false);
        StreamItem item = new StreamItem();
        // The stored values are the same trimmed texts that passed the checks.
        item.name = activity.nameInput.getText().toString().trim();
        item.url = activity.urlInput.getText().toString().trim();
        activity.fileHelper.addSingleStream(item);
        AddSingleURLActivity.showAddProgress(activity, true);
    }
}
