// Stand-in for the text-appearance styleable that the minified build merged for Material's
// MaterialTextView (app/ui/lineheight/LineHeightTextView reads android:lineHeight at index 2 and
// the app's lineHeight at index 4). Attribute ids in ascending order, as obtainStyledAttributes wants.
package j7;

import oblenia.player.R;

public final class Styleables {
    public static final int[] TEXT_APPEARANCE = {android.R.attr.textSize, android.R.attr.letterSpacing,
            android.R.attr.lineHeight, android.R.attr.textFontWeight, R.attr.lineHeight};

    private Styleables() {
    }
}
