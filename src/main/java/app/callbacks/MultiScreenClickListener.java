/*
 * Handles clicks on the multi-screen settings screen: kind 0 closes the activity, and any other
 * kind opens the multi-screen dialog with a new ContentStore built from the activity with kind 1.
 */
package app.callbacks;

import android.view.View;

import oblenia.player.activity.SettingMultiScreenActivity;
import dialogs.DialogHelper;

public final class MultiScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingMultiScreenActivity activity;

    public MultiScreenClickListener(SettingMultiScreenActivity settingMultiScreenActivity, int i) {
        this.kind = i;
        this.activity = settingMultiScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SettingMultiScreenActivity settingMultiScreenActivity = this.activity;
        // The clicked view is ignored; the kind set at construction alone decides between closing
        // and opening the dialog.
        switch (kind) {
            case 0: {
                int ignored = SettingMultiScreenActivity.DEFAULT_VALUE;
                settingMultiScreenActivity.finish();
                return;
            }
            default: {
                int ignored = SettingMultiScreenActivity.DEFAULT_VALUE;
                DialogHelper.showMultiScreenDialog(settingMultiScreenActivity, new ContentStore(settingMultiScreenActivity, 1));
                return;
            }
        }
    }
}
