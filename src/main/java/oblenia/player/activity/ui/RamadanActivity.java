/*
 * Builds the Ramadan home screen on top of ThemeHomeActivity, wiring every button to a
 * RamadanSelectionListener code and keeping the three bars and counters. Unlike PlayBox it sets no
 * background in onCreate, and it rereads the account once at start when online. When stored movies
 * are shown, a poster is taken from the content store and passed to RamadanLoadListener 1. Loads
 * and the live-data check go through the base's loadContent and hasLiveData with this theme's
 * callbacks.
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
import app.player.listeners.ProgressRunnable;
import app.player.listeners.RamadanCallbacks;
import app.player.listeners.RamadanDateLongClickListener;
import app.player.listeners.RamadanLoadListener;
import app.player.listeners.RamadanSelectionListener;
import app.player.listeners.StatsLoaderTask;

import insets.ViewInsets;
import model.Movie;
import models.PosterItem;
import oblenia.player.R;
import prefs.AppPreferences;

import java.util.ArrayList;

/**
 * The Ramadan home screen (is_theme 3, with its own background): today's date, a stored movie's
 * poster, the live/movies/series tiles with their totals and last update, a reload of each type
 * (ContentLoadTask) with its progress, the screens that need live data, profile, settings and
 * logout.
 */
public class RamadanActivity extends ThemeHomeActivity {

    // Read by MultiCallbackHelper (variant 5).
    public static final int staticMarker = 0;

    // sharedPref under the name the Ramadan listeners read.
    public AppPreferences prefs;

    public ProgressBar liveProgress;
    public ProgressBar movieProgressBar;
    public ProgressBar seriesProgress;

    /**
     * Only the series type has its own handler; live and movies use the base's liveHandler and
     * movieHandler. It is on the main looper, so runnables posted here may update views.
     */
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Each counter starts at 0, matching the bars that runBar shows from 0.
     */
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int seriesProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(5));

        // Set after super.onCreate, which creates sharedPref; read any earlier, it would be null.
        prefs = sharedPref;

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgress = findViewById(R.id.pb_serials);

        // The codes of RamadanSelectionListener.
        findViewById(R.id.select_movie).setOnClickListener(new RamadanSelectionListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new RamadanSelectionListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new RamadanSelectionListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new RamadanSelectionListener(this, 3));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new RamadanSelectionListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new RamadanSelectionListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new RamadanSelectionListener(this, 6));
        findViewById(R.id.iv_notifications).setOnClickListener(new RamadanSelectionListener(this, 7));
        findViewById(R.id.select_catch_up).setOnClickListener(new RamadanSelectionListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new RamadanSelectionListener(this, 9));
        findViewById(R.id.iv_file_download).setOnClickListener(new RamadanSelectionListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new RamadanSelectionListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new RamadanSelectionListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new RamadanSelectionListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new RamadanSelectionListener(this, 14));

        findViewById(R.id.select_live).setOnLongClickListener(new RamadanDateLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new RamadanDateLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new RamadanDateLongClickListener(this, 2));

        // Comes before runSyncedBars, since its showOverlays true would hide the tiles that
        // runSyncedBars dims. With movies stored, the date_movies call also loads the poster.
        updateDateViews();

        // Skipped offline; otherwise LoginTask posts the stored user name and password to the
        // stored server URL and reports to RamadanCallbacks 0, the same class and code loadLive
        // uses.
        reloadAccount(new RamadanCallbacks(this, 0));

        // Content synced since the last start: ProgressRunnable 2 and 3 save its date.
        runSyncedBars(liveProgress, new ProgressRunnable(this, 2),
                seriesProgress, seriesHandler, new ProgressRunnable(this, 3));

        // DelayedActionRunnable code 23 runs on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 23), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 28));
    }

    // Stored movies also show a poster; the totals are read again.
    @Override
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        super.updateDateView(empty, key, showOverlays);
        // key is never null here, as equals is called on it. A null empty counts as stored, so the
        // poster loads; this also runs after a successful movie load, because endLoad calls
        // updateDateView.
        if (key.equals("date_movies") && !TRUE.equals(empty)) {
            loadPoster();
        }
        // Started on every date refresh, so updateDateViews starts it three times.
        new StatsLoaderTask(this, 4).execute();
    }

    public final void loadLive() {
        loadContent(new RamadanCallbacks(this, 0), 0, liveProgress);
    }

    public final void loadMovies() {
        loadContent(new RamadanLoadListener(this, 0), 1, movieProgressBar);
    }

    public final void loadSeries() {
        // Series uses RamadanLoadListener code 2; code 1 is the poster receiver below.
        loadContent(new RamadanLoadListener(this, 2), 2, seriesProgress);
    }

    public final boolean isLiveDataLoaded() {
        // The load action offered by the no-data dialog is RamadanSelectionListener code 3, the
        // same code as the select_multiple_screen click.
        return hasLiveData(new RamadanSelectionListener(this, 3));
    }

    // The first stored movie with a poster is shown on the home screen (RamadanLoadListener 1).
    public final void loadPoster() {
        // Holds at most one item, because the loop stops at the first match; with no movie image
        // it stays empty and is still passed on.
        ArrayList<PosterItem> posters = new ArrayList<>();
        for (Movie movie : contentStore.getMovies()) {
            // A null or empty imageUrl is skipped. For movies whose URLs are null, "" and "x", the
            // list ends with one item holding "x".
            if (movie.imageUrl != null && !movie.imageUrl.isEmpty()) {
                PosterItem poster = new PosterItem();
                poster.imageUrl = movie.imageUrl;
                posters.add(poster);
                break;
            }
        }
        new RamadanLoadListener(this, 1).onItemsLoaded(posters, "1");
    }
}
