/*
 * Handles clicks for the filter-playlist screen: kind 0 closes the activity, and any other kind
 * opens the filter dialog, passing 1 and a FilterPlaylistCallback built with kind 1 to receive its
 * result.
 */
package app.callbacks;

import android.view.View;

import oblenia.player.activity.FilterPlaylistActivity;
import dialogs.DialogHelper;

public final class FilterPlaylistClickListener implements View.OnClickListener {
    public final int kind;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity filterPlaylistActivity, int i) {
        this.kind = i;
        this.activity = filterPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        // The clicked view is not read, so behavior depends only on the kind given at
        // construction.
        switch (kind) {
            case 0: {
                int ignored = FilterPlaylistActivity.DEFAULT_VALUE;
                filterPlaylistActivity.finish();
                return;
            }
            default: {
                int ignored = FilterPlaylistActivity.DEFAULT_VALUE;
                DialogHelper.showFilterDialog(filterPlaylistActivity, 1, new FilterPlaylistCallback(filterPlaylistActivity, 1));
                return;
            }
        }
    }
}
