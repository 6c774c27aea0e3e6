/*
 * A Runnable posted by the filter screen's callbacks. Kind 0 starts a BackgroundTask of type 4
 * built with a ComponentHolder of type 26, and any other kind re-applies the activity's stored
 * filterQuery to its list.
 */
package app.callbacks;

import app.async.BackgroundTask;
import app.licenses.ComponentHolder;
import oblenia.player.activity.FilterPlaylistActivity;

public final class FilterPlaylistTask implements Runnable {
    public final int kind;

    public final FilterPlaylistActivity activity;

    public FilterPlaylistTask(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FilterPlaylistActivity activity = this.activity;
                new BackgroundTask(activity, 4,
                        new ComponentHolder(activity, 26)
                ).execute();
                break;
            // FilterPlaylistCallback.onRefresh posts kind 1, which ends up here.
            default:
                // Filter
                this.activity.applyFilter(this.activity.filterQuery);
                break;
        }
    }
}
