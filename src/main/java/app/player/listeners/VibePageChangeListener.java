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
        // Highlights the page's tab. Pages are 0 home, 1 live, 2 series, as built by
        // VibePagerAdapter; the live and series pages, when swiped to, show what a tap on their
        // tab shows (the empty view or the stored content).
        activity.highlightMenu(i);
        if (i == 1 || i == 2) new VibeMenuClickListener(activity, i).onClick(null);
    }
}
