package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchRunnable;
import app.list.IndexCallback;

import oblenia.player.activity.FilterActivity;

/**
 * FilterActivity's choices: kind 1 is a tap in the category column (FilterPositionTask 0 shows
 * that category); kind 2 is the filter dialog's choice, which becomes the filter type, and the
 * list reloads (DispatchRunnable 26 reads this object's activity).
 */
public final class FilterCategoryCallback implements IndexCallback {

    public final Activity activity;
    public final int kind;

    public FilterCategoryCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int index) {
        if (kind == 1) {
            new Handler(Looper.getMainLooper()).postDelayed(new FilterPositionTask(activity, index, 0), 0);
        } else {
            ((FilterActivity) activity).filterType = index;
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 26), 0);
        }
    }
}
