/*
 * Tracks a load on a RamadanActivity and also receives a list of poster items for it. onStart
 * shows the progress dialog and starts a DispatchRunnable that fills the section's bar to 50 at 20
 * ms per step. onEnd runs only while the activity is alive and dismisses the dialog. On success it
 * posts a ProgressRunnable and saves the section's date; on failure it clears the date and hides
 * the bar. onItemsLoaded puts the first item's image into the first poster view.
 */
package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import interfaces.ItemsCallback;
import callbacks.LoadCallback2;

import oblenia.player.R;
import oblenia.player.activity.ui.RamadanActivity;

import java.util.ArrayList;

import models.PosterItem;

import theme.ThemeUtils;

import storage.DateStateStore;

/**
 * Reports an add request's start and result on a RamadanActivity. Mode 0 is movies. Mode 1 does
 * nothing in onStart but is treated as series in onEnd.
 */
public final class RamadanLoadListener implements LoadCallback2, ItemsCallback {

    public final RamadanActivity activity;
    public final int mode;

    public RamadanLoadListener(RamadanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0 -> {
                RamadanActivity.showProgress(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                // Resetting to 0 before posting makes DispatchRunnable kind 0 climb from 0 to 50
                // in 50 ticks, about one second, and then stop until onEnd posts the next
                // runnable.
                activity.movieProgressCount = 0;
                activity.movieProgressBar.setProgress(0);
                activity.movieHandler.postDelayed(new DispatchRunnable(this, 0), 20L);
            }
            case 1 -> {}
            default -> {
                RamadanActivity.showProgress(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.seriesProgress.setVisibility(View.VISIBLE);
                activity.seriesProgressCount = 0;
                activity.seriesProgress.setProgress(0);
                // DispatchRunnable kind 2 reads seriesProgressCount through this listener's
                // activity field.
                activity.seriesHandler.postDelayed(new DispatchRunnable(this, 2), 20L);
            }
        }
    }

    @Override
    public void onItemsLoaded(ArrayList itemsList, String msg) {
        // Requires a live activity, msg equal to "1" and at least one item; otherwise the poster
        // is left as it was. Only the first item is used, and it must be a PosterItem or the cast
        // fails.
        if (!activity.isFinishing() && msg.equals("1") && !itemsList.isEmpty()) {
            ImageView imageView = activity.findViewById(R.id.iv_poster_1);
            int placeholder = ThemeUtils.getPlaceholder(activity);
            String tempUrl = ((PosterItem) itemsList.get(0)).imageUrl;
            com.squareup.picasso.RequestCreator p = com.squareup.picasso.Picasso.get().load(tempUrl);
            // The same theme placeholder shows while loading and on error, so a failed image looks
            // like one not yet loaded.
            p.placeholder(placeholder);
            p.error(placeholder);
            // Passing null means no callback is told whether the image loaded.
            p.into(imageView, null);
        }
    }

    @Override
    public void onEnd(String success, String msg) {
        switch (mode) {
            case 0 -> {
                if (!activity.isFinishing()) {
                    RamadanActivity.dismissProgress(activity);
                    // Only "1" counts as success; "3" shows the msg text, and any other value
                    // shows the not-connected message.
                    if (success.equals("1")) {
                        // On success a ProgressRunnable with mode 0 is posted on the movie handler
                        // 10 ms later; the failure branch hides the bar instead.
                        activity.movieHandler.postDelayed(new ProgressRunnable(activity, 0), 10L);
                        activity.prefs.saveDate("date_movies");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_movies");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_movies"), "date_movies", true);
                        activity.movieProgressBar.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // This branch touches only the series bar, handler and date_series key, never the
            // movie ones.
            default -> {
                if (!activity.isFinishing()) {
                    RamadanActivity.dismissProgress(activity);
                    if (success.equals("1")) {
                        activity.seriesHandler.postDelayed(new ProgressRunnable(activity, 4), 10L);
                        activity.prefs.saveDate("date_series");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure date_series is removed before the view refresh, so the view
                        // is redrawn from the cleared state with the true flag.
                        activity.prefs.removeDate("date_series");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_series"), "date_series", true);
                        activity.seriesProgress.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
