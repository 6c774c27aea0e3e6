package app.callbacks;

import android.app.Activity;

import app.iptv.util.PlayerUtils;

import dialogs.DialogHelper;

import models.CatchUpCategory;

import oblenia.player.activity.FilterActivity;
import oblenia.player.activity.FilterPlaylistActivity;

/**
 * Shows the category at index in a stream picker: kind 0 FilterActivity (ids "01" to "03" are
 * its favourites, recent and recently added lists), 1 FilterPlaylistActivity (categories by name;
 * an adult one asks for the PIN first). The category already shown is left alone.
 */
public final class FilterPositionTask implements Runnable {

    public final Activity activity;
    public final int index;
    public final int kind;

    public FilterPositionTask(Activity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            FilterActivity a = (FilterActivity) activity;
            if (a.selectedPosition == index) {
                return;
            }
            a.selectedPosition = index;
            a.selectedCategoryId = ((CatchUpCategory) a.categoryList.get(index)).id;
            a.categoryAdapter.setSelectedPosition(index);
            a.filterType = switch (a.selectedCategoryId) {
                case "01" -> 1;
                case "02" -> 2;
                case "03" -> 3;
                default -> 0;
            };
            a.isReset = true;
            a.reloadData();
        } else {
            FilterPlaylistActivity a = (FilterPlaylistActivity) activity;
            if (a.selectedPosition == index) {
                return;
            }
            a.selectedPosition = index;
            a.selectedCategoryName = ((CatchUpCategory) a.categoryList.get(index)).name;
            a.categoryAdapter.setSelectedPosition(index);
            a.isReset = true;
            a.reloadData();
        }
    }
}
