package app.player.listeners;

import app.callbacks.MultiCallback;

import dialogs.SelectionCallback;

import oblenia.player.activity.ui.VUIActivity;

/**
 * Dialog callbacks of the VUI home: a confirmed reload (mode 2 series, 6 movies, any other live)
 * or a confirmed logout.
 */
public final class VuiActionHandler implements SelectionCallback {

    public final VUIActivity activity;
    public final int mode;

    public VuiActionHandler(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        switch (mode) {
            case 2 -> activity.reloadSeries();
            case 6 -> activity.reloadMovie();
            default -> activity.reloadTv();
        }
    }

    @Override
    public void onLogout() {
        // The logout of the current account, as the home menu's (MultiCallback's confirm).
        new MultiCallback(activity, 0).onConfirm();
    }
}
