/*
 * Reacts to a live TV load and a login lookup on behalf of a RamadanActivity. onStart acts only
 * for index 0: it shows the progress overlay, reveals the live-related views, zeroes the live
 * progress and posts a DispatchRunnable 20 ms later. onEnd hides the overlay and follows one of
 * two paths. On result "1" it restores the bar and posts a ProgressRunnable. Otherwise it clears
 * the saved live date and reports the error. onResult stores login details and the logged-in flag
 * on success. Both onEnd and onResult return at once when the activity is finishing.
 */
package app.player.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callbacks.LoadCallback2;
import callbacks.ResultCallback;
import models.ItemDetails;
import models.ItemInfo;
import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.activity.ui.RamadanActivity;

public final class RamadanCallbacks implements LoadCallback2, ResultCallback {
    public final int index;
    public final RamadanActivity activity;

    public RamadanCallbacks(RamadanActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    private void doNothing() {}

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        RamadanActivity.dismissProgress(activity);
        if (result.equals("1")) {
            // The bar is set to the last stored count, then a ProgressRunnable with index 1 is
            // posted 10 ms later.
            activity.liveProgress.setProgress(activity.liveProgressCount);
            activity.liveHandler.postDelayed(new ProgressRunnable(activity, 1), 10);
            // The date is stored before updateDateView so that the state read back reflects this
            // load.
            activity.prefs.setDate("date_tv");
            activity.updateDateView(DateStateStore.getState(activity.prefs, "date_tv"), "date_tv", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Failure removes date_tv so the live section reads as not loaded; updateDateView gets
            // true here where success passes false.
            activity.prefs.removeDate("date_tv");
            activity.updateDateView(DateStateStore.getState(activity.prefs, "date_tv"), "date_tv", true);
            activity.liveProgress.setVisibility(View.GONE);
            // Result "3" shows the server-supplied message through Toasty; any other failure shows
            // the generic not-connected text.
            if (result.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResult(String result, ItemInfo info, ItemDetails details, String message) {
        if (activity.isFinishing()) {
            return;
        }
        // Any result other than "1" leaves the stored login untouched.
        if (result.equals("1")) {
            activity.prefs.setLoginDetails(info, details);
            // The prefs editor field is cast to SharedPreferences.Editor to write islogged; apply
            // updates memory at once and writes to disk asynchronously.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onStart() {
        // Only index 0 has a case; for any other index onStart does nothing and the overlay stays
        // hidden.
        switch (index) {
            case 0:
                RamadanActivity.showProgress(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                activity.liveProgressCount = 0;
                activity.liveProgress.setProgress(0);
                activity.liveHandler.postDelayed(new DispatchRunnable(this, 1), 20);
                break;
        }
    }

}
