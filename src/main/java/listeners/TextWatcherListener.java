package listeners;

import app.callbacks.MultiCallback;

import dialogs.SelectionCallback;

import oblenia.player.activity.ui.ChristmasActivity;

/**
 * Dialog callbacks of the Christmas home: a confirmed reload (mode 2 movies, 3 series, any other
 * live) or a confirmed logout.
 */
public final class TextWatcherListener implements SelectionCallback {

    public final ChristmasActivity activity;
    public final int mode;

    public TextWatcherListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        switch (mode) {
            case 2 -> activity.loadMovies();
            case 3 -> activity.loadSerials();
            default -> activity.loadLiveTv();
        }
    }

    @Override
    public void onLogout() {
        // The logout of the current account, as the home menu's (MultiCallback's confirm).
        new MultiCallback(activity, 0).onConfirm();
    }
}
