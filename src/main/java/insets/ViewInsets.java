package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Hands a view's window insets to a listener (the screens pad their root by the bars). */
public final class ViewInsets {

    private ViewInsets() {
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void apply(View view, OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }
}
