/*
 * Handles clicks on the download settings screen, branching on kind. Kind 0 only finishes the
 * activity. Every other kind writes both checkbox states, shows the progress bar in place of the
 * save label, and posts kind 9 to the main looper, with all three steps in that order.
 */
package common;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.callbacks.DelayedActionRunnable;
import oblenia.player.R;
import oblenia.player.activity.SettingDownloadActivity;

/**
 * Clicks of the download settings screen: 0 closes it, any other kind saves which networks
 * downloads may use; DelayedActionRunnable 9 gives the save label back 500 ms later.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingDownloadActivity activity;

    public DownloadClickListener(SettingDownloadActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The editor comes from the activity's settings object, and apply() queues the write
        // without blocking the click.
        SharedPreferences.Editor editor = activity.settings.editor;
        editor.putBoolean("download_wifi_allowed", activity.wifiCheckBox.isChecked());
        editor.putBoolean("download_mobile_allowed", activity.mobileCheckBox.isChecked());
        editor.apply();
        // The label is swapped for the progress bar before the delayed post, so the 500 ms wait
        // shows as saving.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(activity, 9), 500);
    }
}
