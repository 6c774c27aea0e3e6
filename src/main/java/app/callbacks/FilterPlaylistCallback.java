/*
 * Routes retry, refresh and list-position events for the playlist filter screen back into
 * FilterPlaylistActivity, with kind choosing the branch where one method serves several callers.
 * Refresh re-runs the filter through FilterPlaylistTask on the main thread. Picking an item either
 * defers to FilterPositionTask or returns the item's stream id to the screen that started this
 * one.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import dialog.AdultLockDialog;
import dialog.ContentRefreshListener;
import app.list.IndexCallback;
import app.list.SelectionListener;
import oblenia.player.activity.FilterPlaylistActivity;

public final class FilterPlaylistCallback implements AdultLockDialog,
        ContentRefreshListener, IndexCallback,
        SelectionListener {

    public final FilterPlaylistActivity activity;

    public final int kind;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // Both branches reload the playlist, so every kind behaves the same here.
        switch (kind) {
            case 0:
                FilterPlaylistActivity activity = this.activity;
                activity.loadPlaylist();
                break;
            default:
                FilterPlaylistActivity activity2 = this.activity;
                activity2.loadPlaylist();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Posting with zero delay runs the filter after the current callback returns rather than
        // inside it; FilterPlaylistTask kind 1 applies the activity's current filterQuery.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(activity, 1), 0);
    }

    @Override
    public void onPositionSelected(int index) {
        switch (kind) {
            case 2:
                FilterPlaylistActivity activity = this.activity;
                new Handler(Looper.getMainLooper()).postDelayed(new FilterPositionTask(activity, index, 1), 0);
                break;
            default:
                FilterPlaylistActivity activity1 = this.activity;
                // Kinds other than 2 end the screen with RESULT_OK and the chosen stream_id extra,
                // which the launching activity receives as its result; index must lie inside
                // itemList.
                Intent intent = new Intent();
                intent.putExtra("stream_id", activity1.itemList.get(index).streamId);
                activity1.setResult(Activity.RESULT_OK, intent);
                activity1.finish();
                break;
        }
    }
}
