/*
 * Handles a movie load and a login result for ChristmasActivity. For variants other than 0,
 * onStart shows progress, reveals the movie view, zeroes the movie counter and bar, and posts a
 * task on the movie handler after 20 ms. onEnd then dismisses progress and either saves the movie
 * date or clears it, hides the bar and reports the failure. onResult stores login details when the
 * status is "1".
 */
package app.player.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.room.k;

import callbacks.LoadCallback2;
import callbacks.ResultCallback;

import oblenia.player.R;
import oblenia.player.activity.ui.ChristmasActivity;

import models.ItemDetails;
import models.ItemInfo;

import storage.DateStateStore;

public final class ChristmasCallback implements ResultCallback, LoadCallback2 {
    public final ChristmasActivity activity;
    /**
     * Only onStart reads this; variant 0 makes onStart do nothing.
     */
    public final int variant;


    public ChristmasCallback(ChristmasActivity christmasActivity, int i) {
        this.variant = i;
        this.activity = christmasActivity;
    }

    private final void noOp() {}

    @Override // callbacks.LoadCallback2
    public final void onStart() {
        switch (this.variant) {
            case 0:
                break;
            default:
                ChristmasActivity christmasActivity = this.activity;
                ChristmasActivity.showProgress(christmasActivity);
                christmasActivity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                christmasActivity.movieProgress.setVisibility(View.VISIBLE);
                christmasActivity.movieProgressCount = 0;
                christmasActivity.movieProgress.setProgress(0);
                christmasActivity.movieHandler.postDelayed(new k(this, 14), 20L);
                break;
        }
    }

    @Override // callbacks.LoadCallback2
    public final void onEnd(String str, String msg) {
        ChristmasActivity christmasActivity = this.activity;
        // Once the activity is finishing, no views are updated and no toast is shown.
        if (christmasActivity.isFinishing()) {
            return;
        }
        ChristmasActivity.dismissProgress(christmasActivity);
        // Status "1" saves "date_movies" and refreshes the label with FALSE; any other status
        // clears the key, refreshes it with TRUE and hides the bar.
        if (str.equals("1")) {
            christmasActivity.movieHandler.postDelayed(new ChristmasProgressRunnable(christmasActivity, 0), 10L);
            christmasActivity.prefs.saveDate("date_movies");
            christmasActivity.updateDateLabel(DateStateStore.getState(christmasActivity.prefs, "date_movies"), "date_movies", Boolean.FALSE);
            Toast.makeText(christmasActivity, christmasActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            christmasActivity.prefs.clearDate("date_movies");
            christmasActivity.updateDateLabel(DateStateStore.getState(christmasActivity.prefs, "date_movies"), "date_movies", Boolean.TRUE);
            christmasActivity.movieProgress.setVisibility(View.GONE);
            // Status "3" shows the caller's msg through Toasty; every other failure shows the
            // generic not-connected string.
            if (str.equals("3")) {
                Toasty.makeText(christmasActivity, Boolean.TRUE, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(christmasActivity, christmasActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // callbacks.ResultCallback
    public void onResult(String str, ItemInfo info, ItemDetails mAppVersion, String str2) {
        ChristmasActivity christmasActivity = this.activity;
        if (christmasActivity.isFinishing() || !str.equals("1")) {
            return;
        }
        christmasActivity.prefs.setLoginDetails(info, mAppVersion);
        // The editor field is cast to SharedPreferences.Editor, and apply() writes "islogged"
        // asynchronously.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) christmasActivity.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }
}
