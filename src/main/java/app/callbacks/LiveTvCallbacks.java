/*
 * Routes live TV screen events back to LiveTvActivity through one class that implements six
 * listener interfaces. The action code matters only in onPositionSelected: 0 treats the position
 * as a category, and any other value treats it as a channel. A refresh reloads the current
 * category and a retry reloads the category list. A channel click copies the loaded channels into
 * shared AppConstants state and starts the live player, and a successful result from a launched
 * activity recreates the screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import constants.AppConstants;
import dialog.AdultLockDialog;
import dialog.ContentRefreshListener;
import interfaces.CatchUpCallback;
import app.list.IndexCallback;
import app.list.SelectionListener;

import oblenia.player.activity.ExoPlayerLiveActivity;
import oblenia.player.activity.LiveTvActivity;

public final class LiveTvCallbacks implements IndexCallback, SelectionListener, AdultLockDialog, ActivityResultCallback, CatchUpCallback, ContentRefreshListener {
    private final int action;
    private final LiveTvActivity activity;

    public LiveTvCallbacks(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        switch (action) {
            case 0:
                LiveTvActivity activity = this.activity;
                // Reselecting the current category is skipped, so it is not loaded again. Other
                // action codes open the tapped channel through the ad gate (onItemClick).
                if (activity.selectedIndex != position) {
                    activity.selectCategory(position);
                }
                return;
            default:
                // Channel taps go to the activity's adsHelper rather than straight to onItemClick.
                this.activity.adsHelper.onItemClick(position);
        }
    }

    @Override
    public void onRefresh() {
        // Passes the current index straight to selectCategory, which skips the same-index check in
        // onPositionSelected, so the category loads again.
        this.activity.selectCategory(this.activity.selectedIndex);
    }

    @Override
    public void onRetry() {
        activity.loadCategories();
    }

    @Override
    public void onItemClick(int position) {
        // The live player is started only after channelList and channelPosition are set. The list
        // is replaced with the activity's items, so a position of 3 refers to the fourth of those
        // items.
        AppConstants.channelPosition = position;
        if (!AppConstants.channelList.isEmpty()) {
            AppConstants.channelList.clear();
        }
        AppConstants.channelList.addAll(activity.items);

        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
        // The extras carry the page type, the category id and the content type, with live paging
        // enabled.
        intent.putExtra("pageType", activity.pageType);
        intent.putExtra("cat_id", activity.selectedCategoryId);
        intent.putExtra("isPage", activity.contentType);
        intent.putExtra("enable_live_paging", true);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Only RESULT_OK with a data Intent recreates the activity; a cancel or an empty result
        // leaves the screen as it is.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.recreate();
        }
    }
}
