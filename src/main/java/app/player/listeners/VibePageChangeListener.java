package app.player.listeners;

import oblenia.player.activity.ui.VibeUIActivity;

public final class VibePageChangeListener implements androidx.viewpager.widget.i_2 {

    public final VibeUIActivity activity;

    public VibePageChangeListener(VibeUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(float f, int i) {
    }

    @Override
    public final void b(int i) {
        // Forwards the page index unchanged. Pages are 0 home, 1 live, 2 series, as built by
        // VibePagerAdapter.
        activity.highlightMenu(i);
    }
}
