/*
 * A single object implements several callback interfaces for the series screen. The mode changes
 * only how a position selection is handled: mode 0 forwards it to seriesHelper, and other modes
 * treat it as a category choice. The remaining callbacks work the same in every mode. They
 * reselect the current category, reload series, open DetailsSeriesActivity for a clicked item, or
 * recreate the activity when a launched screen returns OK with data.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.list.IndexCallback;
import app.list.PositionCallback;
import dialog.AdultLockDialog;
import dialog.ContentRefreshListener;
import interfaces.CatchUpCallback;
import model.SeriesItem;

import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.SeriesActivity;

public final class SeriesCallbacks implements PositionCallback, IndexCallback, AdultLockDialog, ActivityResultCallback,
        CatchUpCallback, ContentRefreshListener {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesCallbacks(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        switch (mode) {
            case 0 -> activity.seriesHelper.onItemClick(position);
            default -> {
                // Picking the category that is already selected does nothing; onRefresh below
                // skips this check so it can reload the same category.
                if (activity.categoryIndex != position) {
                    activity.selectCategory(position);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        activity.selectCategory(activity.categoryIndex);
    }

    @Override
    public void onRetry() {
        activity.loadSeries();
    }

    @Override
    public void onItemClick(int index) {
        Intent intent = new Intent(activity, DetailsSeriesActivity.class);
        // The index is read four times from seriesList, so it must be valid in that list at the
        // moment of the click.
        intent.putExtra("series_id", ((SeriesItem) activity.seriesList.get(index)).id);
        intent.putExtra("series_name", ((SeriesItem) activity.seriesList.get(index)).name);
        intent.putExtra("series_rating", ((SeriesItem) activity.seriesList.get(index)).rating);
        intent.putExtra("series_cover", ((SeriesItem) activity.seriesList.get(index)).cover);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult actionResult = (ActivityResult) result;
        // Both RESULT_OK and non-null data are required; recreate then rebuilds the whole screen
        // from scratch.
        if (actionResult.getResultCode() == Activity.RESULT_OK && actionResult.getData() != null) {
            activity.recreate();
        }
    }
}
