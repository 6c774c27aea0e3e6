/*
 * Reacts to the Halloween screen's movie loading and login callbacks. onStart shows the movie
 * progress views and starts a delayed task for any kind but 0. onEnd closes the progress dialog
 * and, depending on the status string, records or clears the "date_movies" date, refreshes its
 * view and shows a toast. onResult stores login details when the status is "1". Every callback
 * works through the activity's shared prefs, handlers and progress views.
 */
package app.player.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.activity.ui.HalloweenActivity;

import callbacks.LoadCallback2;
import callbacks.ResultCallback;

import models.ItemDetails;
import models.ItemInfo;

public final class HalloweenListener implements ResultCallback, LoadCallback2 {

    public final HalloweenActivity activity;
    public final int kind;

    public HalloweenListener(HalloweenActivity halloweenActivity, int i) {
        kind = i;
        activity = halloweenActivity;
    }

    private final void noOp() {}

    @Override
    public void onEnd(String str, String str2) {
        final HalloweenActivity activity = this.activity;
        // Once the activity is finishing, onEnd returns without touching any views.
        if (activity.isFinishing()) {
            return;
        }
        HalloweenActivity.dismissProgress(activity);
        if (str.equals("1")) {
            // In the "1" branch a progress task is posted after 10 ms, and the date is saved
            // before its view is refreshed so the view reads the new state.
            activity.movieHandler.postDelayed(new HalloweenProgressRunnable(activity, 0), 10);
            activity.prefs.saveDate("date_movies");
            activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.prefs.removeDate("date_movies");
            Boolean date = DateStateStore.getDateState(activity.prefs, "date_movies");
            activity.updateDateView(date, "date_movies", true);
            activity.movieProgress.setVisibility(View.GONE);
            // Status "3" shows the message passed in str2; any other status outside "1" shows the
            // server error text.
            if (str.equals("3")){
                Toasty.makeText(activity, true, str2, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResult(String str, ItemInfo userInfo, ItemDetails userDetails, String message) {
        final HalloweenActivity activity = this.activity;
        if (!activity.isFinishing() && str.equals("1")) {
            activity.prefs.setLoginDetails(userInfo, userDetails);
            // apply() stores the "islogged" flag without blocking this thread.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public final void onStart() {
        // Kind 0 does nothing; any other value shows the views and resets the movie progress to
        // zero before the delayed task is posted after 20 ms.
        switch (this.kind){
            default:
                HalloweenActivity.showProgress(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgress.setVisibility(View.VISIBLE);
                activity.movieProgressCount = 0;
                activity.movieProgress.setProgress(0);
                activity.movieHandler.postDelayed(new androidx.room.k(this, 20), 20);
                break;
            case 0:
                break;
        }
    }
}
