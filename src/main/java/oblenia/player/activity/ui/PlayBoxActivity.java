/*
 * Builds the PlayBox home screen on top of ThemeHomeActivity. It runs after the base onCreate has
 * created sharedPref and the shared views, then adds the insets listener and background, keeps the
 * three bars and gives every button a PlayBoxClickListener code. At start it shows the stored
 * dates and runs the bars of content synced since the last start. The load and check methods pass
 * a theme callback and this theme's bar to the base's loadContent and hasLiveData.
 */
package oblenia.player.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.a1;

import app.callbacks.DelayedActionRunnable;
import app.player.listeners.MultiCallbackHelper;
import app.player.listeners.PlayBoxClickListener;
import app.player.listeners.PlayBoxLongClickListener;
import app.player.listeners.PlayBoxProgressTicker;
import app.player.listeners.PlayBoxUsersCallback;
import app.player.listeners.StatsLoaderTask;

import insets.ViewInsets;
import listeners.PlayBoxCallback;
import listeners.PlayBoxListener;
import oblenia.player.R;
import prefs.AppPreferences;
import theme.ThemeUtils;

/**
 * The PlayBox home screen (is_theme 9): today's date, the live/movies/series tiles with their
 * totals and last update, a reload of each type (ContentLoadTask) with its progress, the screens
 * that need live data, profile, settings and logout.
 */
public class PlayBoxActivity extends ThemeHomeActivity {

    // Read by MultiCallbackHelper (variant 4).
    public static final int staticMarker = 0;

    // sharedPref under the name the PlayBox listeners read.
    public AppPreferences store;

    public ProgressBar liveProgressBar;
    public ProgressBar movieProgressBar;
    public ProgressBar seriesProgressBar;

    /**
     * Series bars post here; live and movies use the base's liveHandler and movieHandler. It is on
     * the main looper, so a ticker posted here may touch the bars.
     */
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Counters start at 0, like the bars runBar resets. Traced through tickBar from 98, it returns
     * 99, hides the tiles and bar and still posts; from 99 it returns 100 and posts once more;
     * from 100 nothing changes.
     */
    public int liveProgress = 0;
    public int movieProgress = 0;
    public int seriesProgress = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_play_box;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(4));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        // Needs super.onCreate first, since that creates sharedPref; before it, store would be
        // null.
        store = sharedPref;

        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgressBar = findViewById(R.id.pb_serials);

        // The codes of PlayBoxClickListener.
        findViewById(R.id.select_movie).setOnClickListener(new PlayBoxClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new PlayBoxClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new PlayBoxClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlayBoxClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new PlayBoxClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new PlayBoxClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new PlayBoxClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new PlayBoxClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new PlayBoxClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new PlayBoxClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlayBoxClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new PlayBoxClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlayBoxClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new PlayBoxClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new PlayBoxClickListener(this, 14));

        findViewById(R.id.select_live).setOnLongClickListener(new PlayBoxLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new PlayBoxLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new PlayBoxLongClickListener(this, 2));

        // Runs before runSyncedBars because each of its calls passes showOverlays true, which sets
        // a stored type's tiles to GONE and would undo the dimming of a running synced bar.
        // Through the override below it also starts StatsLoaderTask three times.
        updateDateViews();

        // Content synced since the last start: PlayBoxProgressTicker 2 and 3 save its date.
        runSyncedBars(liveProgressBar, new PlayBoxProgressTicker(this, 2),
                seriesProgressBar, seriesHandler, new PlayBoxProgressTicker(this, 3));

        // Runs DelayedActionRunnable code 22 on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 22), 600);

        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new a1(this, 27));
    }

    // The totals are read again.
    @Override
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        // super runs first, so the icon, text and overlays are set before the totals are reread;
        // endLoad and onResume reach this too.
        super.updateDateView(empty, key, showOverlays);
        new StatsLoaderTask(this, 3).execute();
    }

    /**
     * Goes through updateDateView, so it also rereads the totals.
     */
    public final void updateDate(Boolean empty, String key, boolean showOverlays) {
        updateDateView(empty, key, showOverlays);
    }

    public final void loadLiveTv() {
        // Offline, loadContent hides liveProgressBar and shows a toast instead of starting
        // ContentLoadTask type 0.
        loadContent(new PlayBoxCallback(this, 0), 0, liveProgressBar);
    }

    public final void loadMovies() {
        loadContent(new PlayBoxListener(this), 1, movieProgressBar);
    }

    public final void loadSeries() {
        loadContent(new PlayBoxCallback(this, 1), 2, seriesProgressBar);
    }

    public final boolean canOpen() {
        // True once a date_tv date is stored; otherwise the no-data dialog gets
        // PlayBoxUsersCallback 0 as its load action and this returns false.
        return hasLiveData(new PlayBoxUsersCallback(this, 0));
    }
}
