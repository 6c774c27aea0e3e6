package theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.SubtitleView;
import androidx.nemosofts.theme.ThemeEngine;

import oblenia.player.R;
import oblenia.player.activity.LocalStorageActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.SignInActivity;
import oblenia.player.activity.SingleStreamActivity;
import oblenia.player.activity.ui.BlackPantherActivity;
import oblenia.player.activity.ui.ChristmasActivity;
import oblenia.player.activity.ui.GlossyActivity;
import oblenia.player.activity.ui.HalloweenActivity;
import oblenia.player.activity.ui.MovieUiActivity;
import oblenia.player.activity.ui.OneUIActivity;
import oblenia.player.activity.ui.PlayBoxActivity;
import oblenia.player.activity.ui.RamadanActivity;
import oblenia.player.activity.ui.SportsActivity;
import oblenia.player.activity.ui.VUIActivity;
import oblenia.player.activity.ui.VibeUIActivity;
import oblenia.player.utils.player.CustomPlayerView;
import prefs.AppPreferences;

/**
 * The screens' theme background, the home screen of the signed-in account (opened at the end of
 * a sync and by the Home key), the sign-in screen, and the players' Media3 factories.
 */
public final class ThemeUtils {

    // The home screens of an Xtream/1-stream account, by the "is_theme" setting.
    private static final Class<?>[] THEME_HOMES = {
            OneUIActivity.class,        // 0
            VUIActivity.class,          // 1
            HalloweenActivity.class,    // 2
            RamadanActivity.class,      // 3
            VibeUIActivity.class,       // 4
            BlackPantherActivity.class, // 5
            ChristmasActivity.class,    // 6 (snow fall)
            GlossyActivity.class,       // 7
            MovieUiActivity.class,      // 8
            PlayBoxActivity.class,      // 9
            SportsActivity.class        // 10
    };

    private ThemeUtils() {
    }

    // The background of theme_bg for the ThemeEngine page: classic, dark, dark grey, dark blue.
    public static int getBackgroundRes(Context context) {
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_theme_dark;
            case 2:
                return R.drawable.bg_theme_dark_grey;
            case 3:
                return R.drawable.bg_theme_dark_blue;
            default:
                return R.drawable.bg_theme_classic;
        }
    }

    public static int getBackgroundResource(Context context) {
        return getBackgroundRes(context);
    }

    public static int getThemeBackground(Context context) {
        return getBackgroundRes(context);
    }

    public static int getBackground(Context context) {
        return getBackgroundRes(context);
    }

    // What a poster shows while it loads.
    public static int getPlaceholder(Context context) {
        return R.drawable.bg_card_item_load;
    }

    // The home screen of the signed-in account, by login_type (and is_theme for Xtream).
    public static Class<?> getHomeClass(Context context) {
        AppPreferences prefs = new AppPreferences(context);
        switch (prefs.getLoginType()) {
            case "one_ui":
            case "stream":
                int theme = prefs.sharedPreferences.getInt("is_theme", 0);
                return THEME_HOMES[theme >= 0 && theme < THEME_HOMES.length ? theme : 0];
            case "playlist":
                return PlaylistActivity.class;
            case "single_stream":
                return SingleStreamActivity.class;
            case "videos":
                return LocalStorageActivity.class;
            default:
                return SelectPlayerActivity.class;
        }
    }

    // Opens that home screen as the only screen of the task and closes this one.
    public static void openMainScreen(Activity activity) {
        Intent intent = new Intent(activity, getHomeClass(activity));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // The Home key of a screen goes back to the app's home screen.
    public static void openHome(Activity activity) {
        openMainScreen(activity);
    }

    public static void goHome(Activity activity) {
        openMainScreen(activity);
    }

    public static void handleHomeKey(Activity activity) {
        openMainScreen(activity);
    }

    public static void openHomeScreen(Activity activity) {
        openMainScreen(activity);
    }

    public static void onHomePressed(Activity activity) {
        openMainScreen(activity);
    }

    public static void openMenu(Activity activity) {
        openMainScreen(activity);
    }

    // The sign-in screen of the saved login type (Xtream or 1-stream).
    public static void navigateToLogin(Activity activity) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("from", new AppPreferences(activity).getLoginType().equals("stream") ? "stream" : "xtream");
        activity.startActivity(intent);
        activity.finish();
    }

    // Players.
    public static DefaultExtractorsFactory createExtractorsFactory() {
        return new DefaultExtractorsFactory();
    }

    // Extension decoders are preferred when "hardware_decoding" is on, else used as a fallback.
    public static DefaultRenderersFactory createRenderersFactory(Context context, boolean preferExtension) {
        return new DefaultRenderersFactory(context).setExtensionRendererMode(preferExtension
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    public static DefaultTrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }

    // Subtitles take the user's caption style and size.
    public static void setupPlayerView(Activity activity, CustomPlayerView playerView) {
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setUserDefaultStyle();
            subtitleView.setUserDefaultTextSize();
        }
    }

    public static void applyPlayerTheme(Activity activity, CustomPlayerView playerView) {
        setupPlayerView(activity, playerView);
    }
}
