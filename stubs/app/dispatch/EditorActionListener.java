// Stand-in for androidx.core's ResourcesCompat.FontCallback as its success lambda calls it
// (app/dispatch/TaskRunner kind 25).
package app.dispatch;

import android.graphics.Typeface;

public interface EditorActionListener {
    void onFontLoaded(Typeface typeface);
}
