/*
 * Handles the time format screen's buttons: action 0 closes it, 1 picks 12-hour time and any other
 * code picks 24-hour time. Both choices only set the activity's timeFormat24h field; nothing is
 * saved here.
 */
package app.callbacks;

import android.view.View;

import oblenia.player.activity.SettingTimeFormatActivity;

public final class SettingTimeFormatClickListener implements View.OnClickListener {
    private final int action;
    private final SettingTimeFormatActivity activity;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.timeFormat24h = false;
                return;
            default:
                this.activity.timeFormat24h = true;
        }
    }
}
