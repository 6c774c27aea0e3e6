/*
 * Search screen buttons: action 0 closes the screen, and any other action runs the activity's
 * search.
 */
package app.callbacks;

import android.view.View;

import oblenia.player.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    private final int action;
    private final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.performSearch();
                break;
        }
    }
}
