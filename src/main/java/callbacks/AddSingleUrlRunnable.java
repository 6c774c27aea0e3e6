package callbacks;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import oblenia.player.R;
import oblenia.player.activity.AddSingleURLActivity;
import oblenia.player.activity.SingleStreamActivity;

/**
 * Runs 400 ms after a stream URL was saved (AddSingleURLActivity.showAddProgress): the add button
 * comes back and the saved streams open, the new one among them.
 */
public final class AddSingleUrlRunnable implements Runnable {

    public final AddSingleURLActivity activity;
    public final int kind;

    public AddSingleUrlRunnable(AddSingleURLActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
        Toasty.makeText(activity, activity.getString(R.string.added_success), 0);
        Intent intent = new Intent(activity, SingleStreamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
