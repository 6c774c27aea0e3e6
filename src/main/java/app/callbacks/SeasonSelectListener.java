package app.callbacks;

import oblenia.player.activity.DetailsSeriesActivity;

/**
 * Holds the series details screen for its season tabs (ListAdapter mode 4); a tap on a season
 * (ClickDispatcher 24) shows that season's episodes on this activity.
 */
public final class SeasonSelectListener {

    public final DetailsSeriesActivity activity;

    public SeasonSelectListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }
}
