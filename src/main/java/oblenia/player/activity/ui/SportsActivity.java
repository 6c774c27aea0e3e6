/*
 * Builds the Sports home screen on top of ThemeHomeActivity, with the shared background, three
 * bars and counters, and every button wired to a SportsClickListener code. At start it stores the
 * dates of content synced since the last start without running their bars, then shows all three
 * types. Loads and the live-data check go through the base's loadContent and hasLiveData with this
 * theme's runnables and handler.
 */
package oblenia.player.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.a1;

import app.callbacks.DelayedActionRunnable;
import app.player.listeners.MultiCallbackHelper;
import app.player.listeners.PlayerRetryRunnable;
import app.player.listeners.SportsActionHandler;
import app.player.listeners.SportsClickListener;
import app.player.listeners.SportsLongClickListener;
import app.player.listeners.SportsProgressRunnable;
import app.player.listeners.StatsLoaderTask;

import insets.ViewInsets;
import oblenia.player.R;
import theme.ThemeUtils;

/**
 * The Sports home screen (is_theme 10): today's date, the live/movies/series tiles with their
 * totals and last update, a reload of each type (ContentLoadTask) with its progress, the screens
 * that need live data, profile, settings and logout.
 */
public class SportsActivity extends ThemeHomeActivity {

    // Read by MultiCallbackHelper (variant 6).
    public static final int staticMarker = 0;

    public ProgressBar liveProgressBar;
    public ProgressBar movieProgressBar;
    public ProgressBar serialsProgressBar;

    /**
     * Series loads have their own main-looper handler; live and movies share the base's
     * liveHandler and movieHandler.
     */
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    /**
     * Each counter starts at 0, matching the bars that runBar shows from 0.
     */
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(6));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);

        // The codes of SportsClickListener.
        findViewById(R.id.select_serials).setOnClickListener(new SportsClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new SportsClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsClickListener(this, 2));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsClickListener(this, 5));
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsClickListener(this, 6));
        findViewById(R.id.select_catch_up).setOnClickListener(new SportsClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new SportsClickListener(this, 8));
        findViewById(R.id.iv_file_download).setOnClickListener(new SportsClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new SportsClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new SportsClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new SportsClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new SportsClickListener(this, 14));

        // Long-click codes 0, 1 and 2 go to the live, movie and series tiles, as in the other
        // themes.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // Before updateDateViews, so a type that was just synced is already shown with its date.
        // The reload flags are reset here and no bar runs.
        saveSyncedDates();
        updateDateViews();

        // DelayedActionRunnable code 24 runs on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 24), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 29));
    }

    // The totals are read again.
    @Override
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        // Also reached from endLoad and from onResume when refreshDates is set, so the totals are
        // reread after each load.
        super.updateDateView(empty, key, showOverlays);
        new StatsLoaderTask(this, 5).execute();
    }

    public final void loadLive() {
        // Offline, loadContent hides liveProgressBar and shows a toast; no ContentLoadTask starts.
        loadContent(new PlayerRetryRunnable(this), 0, liveProgressBar);
    }

    public final void loadMovies() {
        loadContent(new SportsProgressRunnable(this, 0), 1, movieProgressBar);
    }

    public final void loadSeries() {
        loadContent(new SportsProgressRunnable(this, 1), 2, serialsProgressBar);
    }

    public final boolean isLiveDataLoaded() {
        // False until a date_tv date is stored; the no-data dialog then offers SportsActionHandler
        // code 1 as its load action.
        return hasLiveData(new SportsActionHandler(this, 1));
    }
}
