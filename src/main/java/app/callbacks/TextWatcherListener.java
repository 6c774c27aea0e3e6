package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.list.CategoryAdapter;

import oblenia.player.activity.FilterActivity;
import oblenia.player.activity.FilterPlaylistActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.SeriesActivity;

/**
 * The search box (edt_search) of the list screens: each typed text filters the category column,
 * by kind 3 FilterActivity, 4 FilterPlaylistActivity (kept as its filterQuery), 5 MovieActivity,
 * 6 SeriesActivity and 7 (any other) the CategoryAdapter itself.
 */
public final class TextWatcherListener implements TextWatcher {

    public final Object target;
    public final int kind;

    public TextWatcherListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 3 -> ((FilterActivity) target).categoryAdapter.getFilter().filter(s);
            case 4 -> {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) target;
                activity.filterQuery = s.toString();
                activity.applyFilter(activity.filterQuery);
            }
            case 5 -> ((MovieActivity) target).categoryAdapter.getFilter().filter(s);
            case 6 -> ((SeriesActivity) target).categoryListAdapter.getFilter().filter(s);
            default -> ((CategoryAdapter) target).getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
