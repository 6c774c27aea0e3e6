/*
 * Handles clicks on the player settings screen: kind 0 closes the activity, kind 1 sets
 * hardwareDecoding to true, and any other kind sets it to false.
 */
package app.callbacks;

import android.view.View;

import oblenia.player.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity settingPlayerActivity, int i) {
        this.kind = i;
        this.activity = settingPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SettingPlayerActivity settingPlayerActivity = this.activity;
        switch (kind) {
            case 0:
                int ignored = SettingPlayerActivity.DEFAULT_VALUE;
                settingPlayerActivity.finish();
                return;
            case 1:
                // Only the activity's field changes here; nothing is saved or applied by this
                // listener.
                settingPlayerActivity.hardwareDecoding = true;
                return;
            default:
                settingPlayerActivity.hardwareDecoding = false;
                return;
        }
    }
}
