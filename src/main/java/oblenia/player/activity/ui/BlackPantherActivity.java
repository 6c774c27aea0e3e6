/*
 * Builds one theme's home screen on top of ThemeHomeActivity, which supplies loadContent,
 * hasLiveData, the date views and the progress-dialog helpers. onCreate binds the tiles and icons
 * to MenuClickListener codes 0 to 14, and long presses on the three content tiles to
 * BlackPantherLongClickListener 0 to 2. It then saves and shows the sync dates and posts
 * DelayedActionRunnable 18 after 600 ms. Each load method pairs a callback with a content type (0
 * live, 1 movies, 2 series) and that type's progress bar.
 */
package oblenia.player.activity.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.a1;

import app.callbacks.DelayedActionRunnable;
import app.callbacks.InsetsPaddingListener;
import app.player.listeners.BlackPantherActionHandler;
import app.player.listeners.BlackPantherCallbacks;
import app.player.listeners.BlackPantherLongClickListener;
import app.player.listeners.MenuClickListener;

import insets.ViewInsets;
import listeners.BlackPantherListener;
import oblenia.player.R;
import theme.ThemeUtils;

/**
 * The Black Panther home screen (is_theme 5): today's date, the live/movies/series tiles with
 * their last update, a reload of each type (ContentLoadTask) with its progress, the screens that
 * need live data, profile, settings and logout.
 */
public class BlackPantherActivity extends ThemeHomeActivity {

    // Read by InsetsPaddingListener (kind 28).
    public static final int DEFAULT_VALUE = 0;

    /**
     * One bar per content type; each is passed to loadContent together with that type's number.
     */
    public ProgressBar progressLive;
    public ProgressBar movieProgress;
    public ProgressBar progressSeries;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, where views may be
     * changed.
     */
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    public int progressLiveValue = 0;
    public int movieProgressCount = 0;
    public int progressSeriesValue = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_black_panther;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(28));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        // This theme hides the totals. OneUIActivity skips this call and refreshes its totals on
        // every date update instead.
        hideTotals();

        progressLive = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        progressSeries = findViewById(R.id.pb_serials);

        // The codes of MenuClickListener.
        findViewById(R.id.select_movie).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new MenuClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new MenuClickListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new MenuClickListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new MenuClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new MenuClickListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new MenuClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new MenuClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new MenuClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new MenuClickListener(this, 13));
        // select_live gets the last code, 14. The numbers pick actions inside MenuClickListener,
        // so renumbering a line here changes what that view does.
        findViewById(R.id.select_live).setOnClickListener(new MenuClickListener(this, 14));

        // Indexes 0, 1 and 2 follow the same live, movies, series order as the type numbers in the
        // load methods.
        findViewById(R.id.select_live).setOnLongClickListener(new BlackPantherLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new BlackPantherLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new BlackPantherLongClickListener(this, 2));

        // The dates are saved first, so updateDateViews runs after the save.
        saveSyncedDates();
        updateDateViews();

        // Delayed 600 ms on the main looper, so the action runs only after onCreate and the calls
        // that follow it have returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 18), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 21));
    }

    /**
     * A public pass-through to the inherited updateDateView, with the same three arguments in the
     * same order.
     */
    public final void updateStatus(Boolean empty, String key, boolean showOverlays) {
        updateDateView(empty, key, showOverlays);
    }

    public final void loadLive() {
        // Type 0 with progressLive and callback BlackPantherCallbacks 0.
        loadContent(new BlackPantherCallbacks(this, 0), 0, progressLive);
    }

    public final void loadMovies() {
        // Type 1 uses a separate listener class, BlackPantherListener, rather than another
        // BlackPantherCallbacks index.
        loadContent(new BlackPantherListener(this), 1, movieProgress);
    }

    public final void loadSeries() {
        loadContent(new BlackPantherCallbacks(this, 1), 2, progressSeries);
    }

    public final boolean isLiveTvReady() {
        // Returns whatever the inherited hasLiveData decides for BlackPantherActionHandler 0.
        return hasLiveData(new BlackPantherActionHandler(this, 0));
    }

    public static void showLoading(BlackPantherActivity activity) {
        // Static wrappers that take the activity as an argument and forward it to the inherited
        // showProgress and dismissProgress.
        showProgress(activity);
    }

    public static void hideLoading(BlackPantherActivity activity) {
        dismissProgress(activity);
    }
}
