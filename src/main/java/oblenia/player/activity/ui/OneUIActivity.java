/*
 * Builds the One UI home screen on ThemeHomeActivity and, unlike the other themes, keeps the
 * totals visible: each updateDateView runs the base update and then a new StatsLoaderTask 2.
 * onCreate binds OneUiClickListener codes 0 to 14 and OneUiDateLongClick 0 to 2, and shows the
 * dates without saving them first. It also reloads the account through OneUiMoviesCallback 0,
 * starts runSyncedBars for live and series, and posts DelayedActionRunnable 21 after 600 ms. Each
 * load method pairs a callback with a content type (0 live, 1 movies, 2 series) and its progress
 * bar.
 */
package oblenia.player.activity.ui;

import static java.lang.Boolean.TRUE;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.a1;

import app.callbacks.DelayedActionRunnable;
import app.player.listeners.MultiCallbackHelper;
import app.player.listeners.LiveOrSeriesCallback;
import app.player.listeners.OneUiActionHandler;
import app.player.listeners.OneUiClickListener;
import app.player.listeners.OneUiDateLongClick;
import app.player.listeners.OneUiMoviesCallback;
import app.player.listeners.OneUiProgressRunnable;
import app.player.listeners.StatsLoaderTask;

import insets.ViewInsets;
import oblenia.player.R;
import prefs.AppPreferences;

/**
 * The One UI home screen (is_theme 0, with its own background): today's date, the
 * live/movies/series tiles with their totals and last update, a reload of each type
 * (ContentLoadTask) with its progress, the screens that need live data, profile, settings and
 * logout.
 */
public class OneUIActivity extends ThemeHomeActivity {

    // Read by MultiCallbackHelper (variant 3) and the OneUI listeners.
    public static final int staticMarker = 0;
    public static final int ACTION_CODE = 0;

    // sharedPref under the name the OneUI listeners read.
    public AppPreferences prefs;

    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar serialsProgressBar;

    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No setBackgroundResource follows, so theme_bg keeps the background its layout gives it.
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(3));

        // Set after super.onCreate, so prefs is null before that and refers to the same object
        // sharedPref held at this point.
        prefs = sharedPref;

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);

        // The codes of OneUiClickListener.
        findViewById(R.id.select_movie).setOnClickListener(new OneUiClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new OneUiClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new OneUiClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new OneUiClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new OneUiClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new OneUiClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new OneUiClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new OneUiClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new OneUiClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new OneUiClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new OneUiClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new OneUiClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new OneUiClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new OneUiClickListener(this, 13));
        // select_live takes the last code, 14. The numbers select actions inside
        // OneUiClickListener, so renumbering changes behaviour.
        findViewById(R.id.select_live).setOnClickListener(new OneUiClickListener(this, 14));

        // Indexes 0, 1 and 2 follow the live, movies, series order of the load methods.
        findViewById(R.id.select_live).setOnLongClickListener(new OneUiDateLongClick(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new OneUiDateLongClick(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new OneUiDateLongClick(this, 2));

        // No saveSyncedDates call comes first, so the views show the dates as they were already
        // stored.
        updateDateViews();

        // The same callback class serves loadMovies with index 1; only the index separates the two
        // uses.
        reloadAccount(new OneUiMoviesCallback(this, 0));

        // Content synced since the last start: OneUiProgressRunnable 2 and 3 save its date.
        runSyncedBars(liveProgress, new OneUiProgressRunnable(this, 2),
                serialsProgressBar, serialsHandler, new OneUiProgressRunnable(this, 3));

        // Delayed 600 ms on the main looper, so the action runs after onCreate and runSyncedBars
        // have returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 21), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 26));
    }

    // The totals are read again.
    @Override
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        // The base update runs first and then a new StatsLoaderTask starts on every call, so three
        // date updates in a row start three loads.
        super.updateDateView(empty, key, showOverlays);
        new StatsLoaderTask(this, 2).execute();
    }

    public final void updateDateLabel(Boolean empty, String key, Boolean showOverlays) {
        // Boxed variant: TRUE.equals turns null or FALSE into false and only TRUE into true, so a
        // null never reaches the primitive parameter.
        updateDateView(empty, key, TRUE.equals(showOverlays));
    }

    public final void loadLiveTv() {
        // Type 0 with liveProgress, using LiveOrSeriesCallback 0.
        loadContent(new LiveOrSeriesCallback(this, 0), 0, liveProgress);
    }

    public final void loadMovies() {
        // Type 1 with movieProgress; OneUiMoviesCallback 1, while index 0 of the same class went
        // to reloadAccount.
        loadContent(new OneUiMoviesCallback(this, 1), 1, movieProgress);
    }

    public final void loadSerials() {
        // Type 2 with serialsProgressBar, reusing LiveOrSeriesCallback with index 1.
        loadContent(new LiveOrSeriesCallback(this, 1), 2, serialsProgressBar);
    }

    public final boolean isLiveDataLoaded() {
        // Returns the inherited hasLiveData result for OneUiActionHandler 1.
        return hasLiveData(new OneUiActionHandler(this, 1));
    }

    public final void dismissProgress() {
        // Passing this picks the inherited one-argument dismissProgress, so this no-argument
        // overload does not call itself.
        dismissProgress(this);
    }
}
