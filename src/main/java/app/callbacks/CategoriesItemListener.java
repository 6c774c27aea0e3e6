/*
 * Handles taps on category entries by opening one of two EPG screens, chosen from the stored
 * is_theme_epg setting, with the category id and name as extras. Category-selection events are
 * forwarded to the activity's channel adapter.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import app.list.CatchUpAdapterCallback;
import interfaces.CatchUpCallback;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.EPGOneActivity;
import oblenia.player.activity.EPGTwoActivity;

public final class CategoriesItemListener implements CatchUpCallback,
        CatchUpAdapterCallback {
    public final CategoriesActivity activity;

    public CategoriesItemListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        CategoriesActivity activity = this.activity;
        Intent intent;
        // Theme value 1 selects EPGOneActivity; 2, which is the default when the key is absent,
        // and any other value select EPGTwoActivity.
        if (((SharedPreferences) activity.categoryAdapter.sharedPreferences).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (((SharedPreferences) activity.categoryAdapter.sharedPreferences).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        intent.putExtra("cat_id", activity.items.get(index).id);
        intent.putExtra("cat_name", activity.items.get(index).name);
        activity.startActivity(intent);
    }

    @Override
    public void onCategorySelected(int index) {
        // This only delegates, and the adapter's own onItemClick handles the index.
        activity.channelAdapter.onItemClick(index);
    }
}
