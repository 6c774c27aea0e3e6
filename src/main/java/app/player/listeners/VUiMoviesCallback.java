/*
 * Handles the movie load and the login result for VUIActivity. For variants other than 0, onStart
 * shows the activity's dialog, reveals the movie view, zeroes the movie counter and bar, and posts
 * a DispatchRunnable on tvHandler after 20 ms. Unless the activity is finishing, onEnd dismisses
 * the dialog. It then either posts VuiProgressRunnable variant 0, saves "date_movies" and toasts
 * success, or clears the date, hides the bar and toasts an error. onResult stores login details on
 * status "1".
 */
package app.player.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callbacks.LoadCallback2;
import callbacks.ResultCallback;

import oblenia.player.R;
import oblenia.player.activity.ui.VUIActivity;

import models.ItemDetails;
import models.ItemInfo;

import storage.DateStateStore;

public final class VUiMoviesCallback implements ResultCallback, LoadCallback2 {
    public final VUIActivity activity;
    /**
     * Read only by onStart, where 0 skips all setup.
     */
    public final int variant;

    public VUiMoviesCallback(VUIActivity vUIActivity, int i) {
        this.variant = i;
        this.activity = vUIActivity;
    }

    private final void noOp() {}

    @Override // callbacks.LoadCallback2
    public final void onStart() {
        switch (this.variant) {
            case 0:
                break;
            default:
                VUIActivity vUIActivity = this.activity;
                VUIActivity.showDialog(vUIActivity);
                vUIActivity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                vUIActivity.movieProgressBar.setVisibility(View.VISIBLE);
                vUIActivity.movieProgress = 0;
                vUIActivity.movieProgressBar.setProgress(0);
                // Both onStart and onEnd post to tvHandler, so the movie tasks run in that
                // handler's queue.
                vUIActivity.tvHandler.postDelayed(new DispatchRunnable(this, 8), 20L);
                break;
        }
    }

    @Override // callbacks.LoadCallback2
    public final void onEnd(String str, String msg) {
        VUIActivity vUIActivity = this.activity;
        if (vUIActivity.isFinishing()) {
            return;
        }
        VUIActivity.dismissDialog(vUIActivity);
        if (str.equals("1")) {
            vUIActivity.tvHandler.postDelayed(new VuiProgressRunnable(vUIActivity, 0), 10L);
            vUIActivity.preferences.saveDate("date_movies");
            // FALSE is passed after saving the date; the failure branch passes TRUE after clearing
            // it.
            vUIActivity.updateDateView(DateStateStore.getState(vUIActivity.preferences, "date_movies"), "date_movies", Boolean.FALSE);
            Toast.makeText(vUIActivity, vUIActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            vUIActivity.preferences.clearDate("date_movies");
            vUIActivity.updateDateView(DateStateStore.getState(vUIActivity.preferences, "date_movies"), "date_movies", Boolean.TRUE);
            vUIActivity.movieProgressBar.setVisibility(View.GONE);
            // Status "3" shows the caller's msg through Toasty; other failures show the
            // not-connected string.
            if (str.equals("3")) {
                Toasty.makeText(vUIActivity, Boolean.TRUE, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(vUIActivity, vUIActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // callbacks.ResultCallback
    public void onResult(String str, ItemInfo info, ItemDetails mAppVersion, String str2) {
        VUIActivity vUIActivity = this.activity;
        if (vUIActivity.isFinishing() || !str.equals("1")) {
            return;
        }
        vUIActivity.preferences.setLoginDetails(info, mAppVersion);
        // The preferences editor is cast and reused to add "islogged" as true, and apply() commits
        // it asynchronously.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) vUIActivity.preferences.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }
}
