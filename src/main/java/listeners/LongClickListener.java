package listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.ChristmasActivity;

/**
 * Long press on a Christmas tile (0 live, 1 movies, any other series): offers the reload dialog
 * when that content is already stored. The press is never reported as consumed.
 */
public final class LongClickListener implements View.OnLongClickListener {

    public final ChristmasActivity activity;
    public final int mode;

    public LongClickListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        String key = mode == 0 ? "date_tv" : mode == 1 ? "date_movies" : "date_series";
        if (!activity.prefs.getDate(key).isEmpty()) {
            DialogHelper.showReloadDialog(activity, key, new TextWatcherListener(activity, mode + 1));
        }
        return false;
    }
}
