/*
 * Builds the Glossy theme's home screen on ThemeHomeActivity, whose loadContent, hasLiveData, date
 * views and sync-date saving it reuses. onCreate binds the tiles and icons to
 * GlossyMenuClickListener codes 0 to 14, and long presses on the three content tiles to
 * GlossyLongClickListener 0 to 2. It then saves and shows the dates and posts
 * DelayedActionRunnable 19 after 600 ms. The sync methods pair a callback with a content type (0
 * live, 1 movies, 2 series) and its bar; checkAccess asks hasLiveData with GlossyUsersCallback 0.
 */
package oblenia.player.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.a1;

import app.callbacks.DelayedActionRunnable;
import app.player.listeners.GlossyLongClickListener;
import app.player.listeners.GlossyMenuClickListener;
import app.player.listeners.GlossyUsersCallback;
import app.player.listeners.MultiCallbackHelper;

import insets.ViewInsets;
import listeners.GlossyCallback;
import listeners.GlossyListener;
import oblenia.player.R;
import prefs.AppPreferences;
import theme.ThemeUtils;

/**
 * The Glossy home screen (is_theme 7): today's date, the live/movies/series tiles with
 * their last update, a reload of each type (ContentLoadTask) with its progress, the screens that
 * need live data, profile, settings and logout.
 */
public class GlossyActivity extends ThemeHomeActivity {

    // Read by MultiCallbackHelper (variant 0).
    public static final int staticMarker = 0;

    // sharedPref under the name the Glossy listeners read.
    public AppPreferences store;

    /**
     * One bar per content type, each passed to loadContent by the matching sync method.
     */
    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar serialsProgress;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(0));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        // Assigned only after super.onCreate returns, so it is null before that. It holds whatever
        // sharedPref referred to at this moment.
        store = sharedPref;

        // Totals stay hidden on this theme, as on BlackPantherActivity.
        hideTotals();

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        // The codes of GlossyMenuClickListener.
        findViewById(R.id.select_serials).setOnClickListener(new GlossyMenuClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new GlossyMenuClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new GlossyMenuClickListener(this, 2));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 4));
        findViewById(R.id.iv_notifications).setOnClickListener(new GlossyMenuClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 6));
        findViewById(R.id.select_catch_up).setOnClickListener(new GlossyMenuClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new GlossyMenuClickListener(this, 8));
        findViewById(R.id.iv_file_download).setOnClickListener(new GlossyMenuClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new GlossyMenuClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new GlossyMenuClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new GlossyMenuClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new GlossyMenuClickListener(this, 13));
        // select_movie gets 14 here, while BlackPantherActivity gave 14 to select_live. The codes
        // belong to each listener class and do not carry across themes.
        findViewById(R.id.select_movie).setOnClickListener(new GlossyMenuClickListener(this, 14));

        // Indexes 0, 1 and 2 follow the live, movies, series order used by the sync methods.
        findViewById(R.id.select_live).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new GlossyLongClickListener(this, 2));

        // Saved before the views are filled, in the same order as BlackPantherActivity.
        saveSyncedDates();
        updateDateViews();

        // Delayed 600 ms on the main looper, so the action runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 19), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 23));
    }

    public final void syncLiveTv() {
        // Type 0 with liveProgress and GlossyCallback 0.
        loadContent(new GlossyCallback(this, 0), 0, liveProgress);
    }

    public final void syncMovies() {
        // Type 1 uses the separate GlossyListener class instead of another GlossyCallback index.
        loadContent(new GlossyListener(this), 1, movieProgress);
    }

    public final void syncSeries() {
        // Type 2 with serialsProgress, reusing GlossyCallback with index 1.
        loadContent(new GlossyCallback(this, 1), 2, serialsProgress);
    }

    public final boolean checkAccess() {
        // Returns the inherited hasLiveData result for GlossyUsersCallback 0.
        return hasLiveData(new GlossyUsersCallback(this, 0));
    }
}
