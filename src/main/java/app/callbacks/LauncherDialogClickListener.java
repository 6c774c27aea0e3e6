/*
 * Handles a dialog button on the launcher screen: kind 0 closes the activity, and any other kind
 * calls its proceed method to continue.
 */
package app.callbacks;

import android.content.DialogInterface;

import oblenia.player.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LauncherActivity activity;

    public LauncherDialogClickListener(LauncherActivity launcherActivity, int i) {
        this.kind = i;
        this.activity = launcherActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        LauncherActivity launcherActivity = this.activity;
        // The index i of the pressed button is never read, so each dialog button needs its own
        // listener with the right kind.
        switch (kind) {
            case 0: {
                int ignored = LauncherActivity.DEFAULT_VALUE;
                launcherActivity.finish();
                return;
            }
            default: {
                int ignored = LauncherActivity.DEFAULT_VALUE;
                launcherActivity.proceed();
                return;
            }
        }
    }
}
