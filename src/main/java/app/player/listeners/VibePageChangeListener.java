package app.player.listeners;

import oblenia.player.activity.ui.VibeUIActivity;

public final class VibePageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {

    public final VibeUIActivity activity;

    public VibePageChangeListener(VibeUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Forwards the page index unchanged. Pages are 0 home, 1 live, 2 series, as built by
        // VibePagerAdapter.
        activity.highlightMenu(i);
    }
}
