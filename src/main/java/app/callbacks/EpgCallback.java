package app.callbacks;

import oblenia.player.activity.CatchUpEpgActivity;

/**
 * Gives the catch-up EPG's lists their screen: the day tabs (ListAdapter mode 6, ClickDispatcher
 * 28) and the programme rows (EpgAdapter, ClickDispatcher 8).
 */
public final class EpgCallback {

    public final CatchUpEpgActivity activity;

    public EpgCallback(CatchUpEpgActivity activity) {
        this.activity = activity;
    }
}
