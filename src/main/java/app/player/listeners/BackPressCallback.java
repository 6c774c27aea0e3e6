/*
 * Shows the exit dialog on back press, casting the stored activity to VUIActivity for variant 0
 * and to VibeUIActivity for any other variant, so the activity passed in must match the variant or
 * the cast throws ClassCastException.
 */
package app.player.listeners;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.VUIActivity;
import oblenia.player.activity.ui.VibeUIActivity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final androidx.nemosofts.BaseActivity activity;
    public final int variant;

    public BackPressCallback(androidx.nemosofts.BaseActivity baseActivity, int i) {
        // Passing true enables the callback from the start.
        super(true);
        this.variant = i;
        this.activity = baseActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.variant) {
            case 0:
                DialogHelper.showExitDialog((VUIActivity) this.activity);
                return;
            default:
                DialogHelper.showExitDialog((VibeUIActivity) this.activity);
                return;
        }
    }
}
