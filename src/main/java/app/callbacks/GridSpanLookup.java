/*
 * Gives grid items a span size for one of three activities, picked by kind: 0 is LiveTvActivity, 1
 * is MovieActivity and any other value is SeriesActivity. An item whose adapter view type is 1001
 * fills the whole row, using the layout manager's current span count. Every other item takes one
 * column.
 */
package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;


import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.SeriesActivity;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final androidx.nemosofts.BaseActivity activity;
    public final GridLayoutManager layoutManager;

    public GridSpanLookup(androidx.nemosofts.BaseActivity baseActivity, GridLayoutManager gridLayoutManager, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.layoutManager = gridLayoutManager;
    }

    private int getSeriesSpanSize(int i) {
        // With a span count of 3, a type 1001 item returns 3 and a regular item returns 1.
        if (((SeriesActivity) this.activity).listAdapter.getItemViewType(i) == 1001) {
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }

    private int getMovieSpanSize(int i) {
        if (((MovieActivity) this.activity).concatAdapter.getItemViewType(i) == 1001) {
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }

    private int getLiveTvSpanSize(int i) {
        if (((LiveTvActivity) this.activity).listAdapter.getItemViewType(i) == 1001) {
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }

    @Override
    public final int getSpanSize(int i) {
        switch (kind) {
            case 0:
                return getLiveTvSpanSize(i);
            case 1:
                return getMovieSpanSize(i);
            default:
                return getSeriesSpanSize(i);
        }
    }
}
