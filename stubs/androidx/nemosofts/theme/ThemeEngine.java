// Stand-in for the maker's library androidx.nemosofts (not served): the saved theme choice,
// written from its callers. The page is 0 classic, 1 dark, 2 dark grey, 3 dark blue; the mode
// is whether the page is a dark one.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {

    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("nemosofts_theme", Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }

    public void setThemeMode(Boolean dark) {
        prefs.edit().putBoolean("theme_mode", Boolean.TRUE.equals(dark)).apply();
    }
}
