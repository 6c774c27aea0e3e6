/*
 * Serves two timed jobs for MovieUiActivity. Index 0 advances the shared slider and reposts the
 * activity's sliderRunnable every 20 seconds while slides exist. Any other index shows the info
 * dialog if the activity is not finishing.
 */
package app.player.listeners;

import android.os.Handler;

import constants.AppConstants;
import dialogs.DialogHelper;

import oblenia.player.activity.ui.MovieUiActivity;

import java.util.ArrayList;

public final class MovieUiRotationTask implements Runnable {
    public final int index;
    public final MovieUiActivity activity;

    public MovieUiRotationTask(MovieUiActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                Handler handler = activity.sliderHandler;
                // The list and the position are static fields on AppConstants, so the position
                // carries over from one run to the next.
                ArrayList itemMovieList = AppConstants.sliderList;
                if (!itemMovieList.isEmpty()) {
                    // Move to the next slide, wrapping around at the end, and schedule the next step
                    if (AppConstants.sliderPosition < itemMovieList.size() - 1) {
                        AppConstants.sliderPosition++;
                    } else {
                        AppConstants.sliderPosition = 0;
                    }
                    // With 3 slides the position goes 0, 1, 2 and then back to 0; updateSlider
                    // runs after the position changes so it draws the new slide.
                    activity.updateSlider();
                    // 20000 ms gives one slide change every 20 seconds.
                    handler.postDelayed(activity.sliderRunnable, 20000);
                } else {
                    // An empty list cancels any pending slider post, so rotation stops until
                    // sliderRunnable is posted again.
                    handler.removeCallbacks(activity.sliderRunnable);
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    DialogHelper.showInfoDialog(activity);
                }
        }
    }
}
