// Stand-in for the maker's library androidx.nemosofts (not served): text colours, written from
// its callers. Every theme page has a dark background, so titles are light; the chosen entry
// is white and stands apart from the other titles.
package androidx.nemosofts.theme;

import android.content.Context;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int colorWhite(Context context) {
        return 0xFFFFFFFF;
    }

    public static int colorTitle(Context context) {
        return 0xFFB0BEC5;
    }

    public static int colorTitleSub(Context context) {
        return 0xFF90A4AE;
    }
}
