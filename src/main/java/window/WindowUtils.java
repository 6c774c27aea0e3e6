/*
 * Window set-up through the AndroidX insets controller and window flags, with no state of its own.
 * One private helper hides a chosen set of system bars. The status-bar entry point and the
 * all-bars entry point each have several alias methods that only forward to it. The player helpers
 * add keep-screen-on and short-edge cutout layout. The form helpers set resize mode for the soft
 * keyboard. Each call acts on the activity's current window.
 */
package window;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window set-up of the screens, called right after the content is set: the status bar is
 * hidden first, then all system bars (they come back for a moment on a swipe). The players
 * also keep the screen on and draw into the display cutout; the forms resize for the keyboard.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Shared by both hiding paths, so status-bar-only and all-bars hiding get the same swipe
     * behaviour.
     */
    private static void hide(Activity activity, int types) {
        Window window = activity.getWindow();
        // WindowCompat gives one controller API across platform versions.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // Set before hide, so bars brought back by a swipe show only for a moment and then hide
        // again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(types);
    }

    // The status bar.
    public static void setupWindow(Activity activity) {
        hide(activity, WindowInsetsCompat.Type.statusBars());
    }

    /**
     * This and the next three methods forward to setupWindow and hide only the status bar.
     */
    public static void configureWindow(Activity activity) {
        setupWindow(activity);
    }

    public static void applyWindowFlags(Activity activity) {
        setupWindow(activity);
    }

    public static void setFullScreen(Activity activity) {
        setupWindow(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setupWindow(activity);
    }

    // All system bars.
    public static void hideSystemBars(Activity activity) {
        // systemBars covers the navigation bar as well as the status bar.
        hide(activity, WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Each method from here to setupFullscreen forwards to hideSystemBars.
     */
    public static void hideSystemUi(Activity activity) {
        hideSystemBars(activity);
    }

    public static void setupSystemUi(Activity activity) {
        hideSystemBars(activity);
    }

    public static void setupSystemBars(Activity activity) {
        hideSystemBars(activity);
    }

    public static void configureSystemBars(Activity activity) {
        hideSystemBars(activity);
    }

    public static void configureSystemUi(Activity activity) {
        hideSystemBars(activity);
    }

    public static void applyWindowSettings(Activity activity) {
        hideSystemBars(activity);
    }

    public static void applyWindowStyle(Activity activity) {
        hideSystemBars(activity);
    }

    public static void applyNavigationBar(Activity activity) {
        hideSystemBars(activity);
    }

    public static void setupScreen(Activity activity) {
        hideSystemBars(activity);
    }

    public static void setupFullscreen(Activity activity) {
        hideSystemBars(activity);
    }

    // Players.
    public static void keepScreenOn(Activity activity) {
        // The flag keeps the display awake only while this window is visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void setupKeepScreenOn(Activity activity) {
        keepScreenOn(activity);
    }

    public static void applyCutoutMode(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edges mode lets the content extend into the cutout along the screen's short
            // sides.
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    public static void setupInsets(Activity activity) {
        applyCutoutMode(activity);
    }

    // Forms: the content resizes above the keyboard.
    public static void adjustSoftInput(Activity activity) {
        // With resize mode the content area shrinks above the keyboard instead of being covered by
        // it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setupLayout(Activity activity) {
        adjustSoftInput(activity);
    }
}
