/*
 * Handles the movie load and the login result for OneUIActivity. For variants other than 0,
 * onStart shows progress, reveals the movie view, zeroes the movie counter and bar, and posts a
 * task on the movie handler after 20 ms. Unless the activity is finishing, onEnd dismisses
 * progress. On status "1" it posts OneUiProgressRunnable variant 0, saves "date_movies" and toasts
 * success; otherwise it clears the date, hides the bar and toasts an error. onResult persists
 * login details on status "1".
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
import oblenia.player.activity.ui.OneUIActivity;

import models.ItemDetails;
import models.ItemInfo;

import storage.DateStateStore;

public final class OneUiMoviesCallback implements ResultCallback, LoadCallback2 {
    public final OneUIActivity activity;
    /**
     * Only onStart reads this, and 0 turns it into a no-op.
     */
    public final int variant;


    public OneUiMoviesCallback(OneUIActivity oneUIActivity, int i) {
        this.variant = i;
        this.activity = oneUIActivity;
    }

    private final void noOp() {}

    @Override // callbacks.LoadCallback2
    public final void onStart() {
        switch (this.variant) {
            case 0:
                break;
            default:
                OneUIActivity oneUIActivity = this.activity;
                OneUIActivity.showProgress(oneUIActivity);
                oneUIActivity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                oneUIActivity.movieProgress.setVisibility(View.VISIBLE);
                oneUIActivity.movieProgressCount = 0;
                oneUIActivity.movieProgress.setProgress(0);
                oneUIActivity.movieHandler.postDelayed(new k(this, 26), 20L);
                break;
        }
    }

    @Override // callbacks.LoadCallback2
    public final void onEnd(String str, String str2) {
        OneUIActivity oneUIActivity = this.activity;
        if (oneUIActivity.isFinishing()) {
            return;
        }
        int i = OneUIActivity.staticMarker;
        oneUIActivity.dismissProgress();
        if (str.equals("1")) {
            // Posted 10 ms later on the same movie handler that onStart used.
            oneUIActivity.movieHandler.postDelayed(new OneUiProgressRunnable(oneUIActivity, 0), 10L);
            oneUIActivity.prefs.saveDate("date_movies");
            oneUIActivity.updateDateLabel(DateStateStore.getState(oneUIActivity.prefs, "date_movies"), "date_movies", Boolean.FALSE);
            Toast.makeText(oneUIActivity, oneUIActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            oneUIActivity.prefs.clearDate("date_movies");
            // The failure path refreshes the label with TRUE, while the success path uses FALSE.
            oneUIActivity.updateDateLabel(DateStateStore.getState(oneUIActivity.prefs, "date_movies"), "date_movies", Boolean.TRUE);
            oneUIActivity.movieProgress.setVisibility(View.GONE);
            // Status "3" shows the str2 message; anything else gets the generic not-connected
            // text.
            if (str.equals("3")) {
                Toasty.makeText(oneUIActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(oneUIActivity, oneUIActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // callbacks.ResultCallback
    public void onResult(String str, ItemInfo info, ItemDetails mAppVersion, String str2) {
        OneUIActivity oneUIActivity = this.activity;
        // Login data is saved only while the activity is alive and the status is "1"; any other
        // result is dropped without feedback.
        if (oneUIActivity.isFinishing() || !str.equals("1")) {
            return;
        }
        oneUIActivity.prefs.setLoginDetails(info, mAppVersion);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) oneUIActivity.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }
}
