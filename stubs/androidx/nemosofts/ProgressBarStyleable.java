// Stand-in for the maker's library androidx.nemosofts (not served): ProgressBarView's styleable,
// the attribute array of src/main/res/values/progressbarview.xml (indices 0-7 in name order).
package androidx.nemosofts;

import oblenia.player.R;

public final class ProgressBarStyleable {

    public static final int[] ProgressBarView = R.styleable.ProgressBarView;

    private ProgressBarStyleable() {
    }
}
