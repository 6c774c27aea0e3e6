package oblenia.player.activity.ui;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a1;
import androidx.nemosofts.b_2;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.ContentLoadTask;
import app.async.LoginTask;
import app.callbacks.ContentStore;
import app.callbacks.DelayedActionRunnable;
import app.iptv.util.PlayerUtils;
import app.player.listeners.MultiCallbackHelper;
import app.player.listeners.ProgressRunnable;
import app.player.listeners.RamadanCallbacks;
import app.player.listeners.RamadanDateLongClickListener;
import app.player.listeners.RamadanLoadListener;
import app.player.listeners.RamadanSelectionListener;
import app.player.listeners.StatsLoaderTask;

import constants.AppConstants;
import dialogs.DialogHelper;
import insets.ViewInsets;
import model.Movie;
import models.PosterItem;
import oblenia.player.R;
import prefs.AppPreferences;
import storage.DateStateStore;
import ui.ThemeApplier;
import window.WindowUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Ramadan home screen (is_theme 3, with its own background): today's date, a stored movie's
 * poster, the live/movies/series tiles with their totals and last update, a reload of each type
 * (ContentLoadTask) with its progress, the screens that need live data, profile, settings and
 * logout.
 */
public class RamadanActivity extends b_2 {

    // Read by MultiCallbackHelper (variant 5).
    public static final int staticMarker = 0;

    public AppPreferences prefs;
    public ContentStore contentStore;
    public ProgressDialog progressDialog;

    public TextView tvRenewText;
    public TextView movieRenewText;
    public TextView seriesRenewText;

    public ImageView tvRenewIcon;
    public ImageView movieRenewIcon;
    public ImageView seriesRenewIcon;

    public TextView totalSerialsText;
    public TextView totalMoviesText;
    public TextView totalLiveText;

    public ProgressBar liveProgress;
    public ProgressBar movieProgressBar;
    public ProgressBar seriesProgress;

    // All three handlers use the main looper, so their runnables may update views.
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int seriesProgressCount = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(5));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemUi(this);

        prefs = new AppPreferences(this);
        contentStore = new ContentStore(this);
        progressDialog = new ProgressDialog(this, true);

        tvRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesRenewText = findViewById(R.id.tv_series_auto_renew);

        tvRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon = findViewById(R.id.iv_series_auto_renew);

        totalSerialsText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgress = findViewById(R.id.pb_serials);

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        TextView appDate = findViewById(R.id.iv_app_date);
        appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));

        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit false hides the radio button.
        if (FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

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

        updateDateView(DateStateStore.isDateEmpty(prefs, "date_tv"), "date_tv", true);
        updateDateView(DateStateStore.isDateEmpty(prefs, "date_movies"), "date_movies", true);
        updateDateView(DateStateStore.isDateEmpty(prefs, "date_series"), "date_series", true);

        // The account's details are read again from the panel; offline this is skipped.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new RamadanCallbacks(this, 0), prefs.getServerUrl(),
                    PlayerUtils.buildCredentialsBody(prefs.getUserName(), prefs.getPassword())).execute();
        }

        // Content synced since the last start (DataSyncTask): its bar runs to the end and its
        // date is saved (ProgressRunnable 2 and 3).
        if (AppConstants.liveReload.equals("1")) {
            AppConstants.liveReload = "0";
            liveProgress.setVisibility(View.VISIBLE);
            liveProgressCount = 0;
            liveProgress.setProgress(liveProgressCount);
            findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            liveHandler.postDelayed(new ProgressRunnable(this, 2), 10);
        }
        if (AppConstants.seriesReload.equals("1")) {
            AppConstants.seriesReload = "0";
            seriesProgress.setVisibility(View.VISIBLE);
            seriesProgressCount = 0;
            seriesProgress.setProgress(seriesProgressCount);
            findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            seriesHandler.postDelayed(new ProgressRunnable(this, 3), 10);
        }

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 23), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 28));

        // On TV boxes the live tile takes the first focus, so the D-pad has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Shows one type's state (key "date_tv", "date_movies" or "date_series"). empty means nothing
     * is stored yet: the download icon, no date and, when showOverlays, the type's tiles dimmed.
     * Otherwise the repeat icon, the last update and the tiles open. The totals are read again.
     */
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        int icon = TRUE.equals(empty) ? R.drawable.ic_file_download : R.drawable.ic_repeate;
        int overlay = TRUE.equals(empty) ? View.VISIBLE : View.GONE;
        String text = TRUE.equals(empty) ? "" : DateStateStore.appendDate(prefs, key, new StringBuilder(getString(R.string.last_updated)));
        switch (key) {
            case "date_tv":
                tvRenewIcon.setImageResource(icon);
                tvRenewText.setText(text);
                if (showOverlays) {
                    findViewById(R.id.vw_live_tv).setVisibility(overlay);
                    findViewById(R.id.vw_live_epg).setVisibility(overlay);
                    findViewById(R.id.vw_catch_up).setVisibility(overlay);
                    findViewById(R.id.vw_multiple_screen).setVisibility(overlay);
                }
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(icon);
                movieRenewText.setText(text);
                if (showOverlays) {
                    findViewById(R.id.vw_movie).setVisibility(overlay);
                }
                if (!TRUE.equals(empty)) {
                    loadPoster();
                }
                break;
            default:
                seriesRenewIcon.setImageResource(icon);
                seriesRenewText.setText(text);
                if (showOverlays) {
                    findViewById(R.id.vw_serials).setVisibility(overlay);
                }
        }
        new StatsLoaderTask(this, 4).execute();
    }

    // Offline, the bar is hidden and a toast is shown; no load starts.
    public final void loadLive() {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, new RamadanCallbacks(this, 0), 0).execute();
        } else {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public final void loadMovies() {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, new RamadanLoadListener(this, 0), 1).execute();
        } else {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public final void loadSeries() {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, new RamadanLoadListener(this, 2), 2).execute();
        } else {
            seriesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * True once live data is stored. Otherwise it offers to load it and returns false, so the
     * screens that need live data do not open.
     */
    public final boolean isLiveDataLoaded() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, new RamadanSelectionListener(this, 3));
        return false;
    }

    // The first stored movie with a poster is shown on the home screen (RamadanLoadListener 1).
    public final void loadPoster() {
        ArrayList<PosterItem> posters = new ArrayList<>();
        for (Movie movie : contentStore.getMovies()) {
            if (movie.imageUrl != null && !movie.imageUrl.isEmpty()) {
                PosterItem poster = new PosterItem();
                poster.imageUrl = movie.imageUrl;
                posters.add(poster);
                break;
            }
        }
        new RamadanLoadListener(this, 1).onItemsLoaded(posters, "1");
    }

    public static void showProgress(RamadanActivity activity) {
        if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    // Dismissing a dialog whose window is already detached throws IllegalArgumentException.
    public static void dismissProgress(RamadanActivity activity) {
        if (activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        if (TRUE.equals(AppConstants.refreshDates)) {
            AppConstants.refreshDates = FALSE;
            updateDateView(DateStateStore.isDateEmpty(prefs, "date_tv"), "date_tv", true);
            updateDateView(DateStateStore.isDateEmpty(prefs, "date_movies"), "date_movies", true);
            updateDateView(DateStateStore.isDateEmpty(prefs, "date_series"), "date_series", true);
        }
        if (TRUE.equals(AppConstants.recreateRequired)) {
            AppConstants.recreateRequired = FALSE;
            recreate();
        }
        super.onResume();
    }
}
