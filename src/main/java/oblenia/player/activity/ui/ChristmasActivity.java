/*
 * Drives a landscape, Christmas-themed home screen for live TV, movies and series. onCreate binds
 * views and wires click and long-click listeners, then sets each content type's last-update row
 * through updateDateLabel. It also logs in when online, replays any reload that static
 * AppConstants flags requested, and loads ads on devices that are not TV boxes. Each content type
 * has its own progress bar, counter, shimmer and main-thread handler, held in public fields of the
 * activity that is passed to the helper objects. onResume acts on static flags to refresh the date
 * rows and snowfall or to recreate the screen, clearing each flag before acting so one request
 * runs once.
 */
package oblenia.player.activity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.SnowfallView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import window.WindowUtils;
import androidx.activity.EdgeToEdge;
import storage.DateStateStore;

import app.callbacks.ContentStore;
import app.callbacks.InsetsPaddingListener;

import listeners.EditorActionListener;
import listeners.DelayedStartTask;
import listeners.TextWatcherListener;
import listeners.LongClickListener;
import app.player.listeners.ChristmasProgressRunnable;
import app.player.listeners.ChristmasLoadListener;
import app.player.listeners.StatsLoaderTask;
import app.player.listeners.ChristmasCallback;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dialogs.DialogHelper;

import app.async.ContentLoadTask;
import app.async.LoginTask;

import prefs.AppPreferences;

import theme.ThemeUtils;

import app.core.utils.GeneralUtils;
import app.iptv.util.PlayerUtils;

import constants.AppConstants;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import startup.MobileStartup;

import androidx.core.view.ViewCompat;

import permissions.PermissionCallback;
import permissions.PermissionManager;

public class ChristmasActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    public TextView movieAutoRenewText, seriesAutoRenewText, totalLiveText, totalMoviesText, totalSerialsText, tvAutoRenewText;
    public ImageView movieAutoRenewIcon, seriesAutoRenewIcon, tvAutoRenewIcon;
    /**
     * Live TV, movies and series each get their own main-thread handler, so a delayed runnable for
     * one type is posted on its own queue.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress counters per content type; a reload resets the matching counter and its bar to 0
     * before posting its runnable.
     */
    public int liveProgressCount = 0, movieProgressCount = 0, serialsProgressCount = 0;
    public ProgressBar liveProgress, movieProgress, serialsProgress;
    public AppPreferences prefs;
    public DatabaseHelper dbHelper;
    public ContentStore userSession;
    public ProgressDialog progressDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_christmas;
    }

    /**
     * Static so helper objects holding only an activity reference can close the dialog; it is a
     * no-op when the dialog is missing or already hidden.
     */
    public static void dismissProgress(ChristmasActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the dialog is no longer attached to a window
            }
        }
    }

    public static void showProgress(ChristmasActivity activity) {
        // Showing is skipped while the activity is finishing, because the dialog would need the
        // activity's window; it is also skipped when already visible, so repeated calls don't
        // stack.
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    // Refreshes the auto-renew icon, last-update text and shimmer of one content type.
    public final void updateDateLabel(Boolean isToday, String dateKey, Boolean isLastUpdate) {
        // A null dateKey throws NullPointerException in this switch; a key matching no case
        // changes no view but still starts the stats task below.
        switch (dateKey) {
            case "date_tv" -> {
                tvAutoRenewIcon.setImageResource(Boolean.TRUE.equals(isToday) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // DateStateStore.appendDate receives the builder already holding the localized
                // last-updated prefix, so the date follows that text.
                tvAutoRenewText.setText(Boolean.TRUE.equals(isToday) ? "" : DateStateStore.appendDate(prefs, dateKey, new StringBuilder().append(getString(R.string.last_updated))));
                // Feature views are only toggled when isLastUpdate is true; every caller shown
                // passes true.
                if (Boolean.TRUE.equals(isLastUpdate)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(isToday) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(isToday) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(isToday) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(isToday) ? View.VISIBLE : View.GONE);
                }
                // The shimmer hides when isToday is true or when shimmer is explicitly disabled;
                // only a false value from isShimmerEnabled turns it off, and any other value
                // leaves it on.
                if (Boolean.TRUE.equals(isToday) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
            }
            case "date_movies" -> {
                movieAutoRenewIcon.setImageResource(Boolean.TRUE.equals(isToday) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieAutoRenewText.setText(Boolean.TRUE.equals(isToday) ? "" : DateStateStore.appendDate(prefs, dateKey, new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isLastUpdate)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(isToday) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(isToday) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
            }
            case "date_series" -> {
                seriesAutoRenewIcon.setImageResource(Boolean.TRUE.equals(isToday) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesAutoRenewText.setText(Boolean.TRUE.equals(isToday) ? "" : DateStateStore.appendDate(prefs, dateKey, new StringBuilder().append(getString(R.string.last_updated))));
                if (Boolean.TRUE.equals(isLastUpdate)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(isToday) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(isToday) || Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs once per call whatever the key, so the three calls in onCreate start three stats
        // tasks.
        new StatsLoaderTask(this, 0).execute();
    }

    /**
     * Each load method first checks connectivity; when offline it hides that type's progress bar
     * and shows a toast, so the bar does not stay stuck.
     */
    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // The load methods pass task types 0, 1 and 2. Live TV and series use
        // ChristmasLoadListener with 0 and 1, while movies use ChristmasCallback with 1.
        new ContentLoadTask(this, new ChristmasLoadListener(this, 0), 0).execute();
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new ContentLoadTask(this, new ChristmasCallback(this, 1), 1).execute();
    }

    public final void loadSerials() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new ContentLoadTask(this, new ChristmasLoadListener(this, 1), 2).execute();
    }

    /**
     * Returns true when a live TV date is stored; otherwise it shows the no-data dialog and
     * returns false, so callers can gate live features on it.
     */
    public final boolean hasTvData() {
        if (!this.prefs.getString("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, new TextWatcherListener(this, 1));
        return false;
    }

    public final void updateSnowFall() {
        try {
            SnowfallView snowfallView = findViewById(R.id.view_snow_fall);
            // The snow preference defaults to true when never set. It is read again below, so
            // visibility follows the same value as the branch taken here.
            if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("switch_snow_fall", true))) {
                // The loops only run when the view's G collection is non-null. When snow is on,
                // every element's k is set true and a() is then called; when off, every k is set
                // false.
                if (snowfallView.G != null) {
                    for (t4.b_2 snowflake : snowfallView.G) {
                        snowflake.k = true;
                    }
                    snowfallView.a();
                }
            } else if (snowfallView.G != null) {
                for (t4.b_2 snowflake : snowfallView.G) {
                    snowflake.k = false;
                }
            }
            snowfallView.setVisibility(
                    Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("switch_snow_fall", true)) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // the snowfall view is optional decoration
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so the screen starts in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        
        // Window insets on the root theme view go through InsetsPaddingListener built with 29.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_ui), new InsetsPaddingListener(29));

        WindowUtils.setupWindow(this);
        WindowUtils.setupSystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));
        // Preferences, database helper, content store and progress dialog are created before any
        // view setup that reads them; updateDateLabel below needs prefs.
        prefs = new AppPreferences(this);
        dbHelper = new DatabaseHelper(this);
        userSession = new ContentStore(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        tvAutoRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieAutoRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesAutoRenewText = findViewById(R.id.tv_series_auto_renew);
        tvAutoRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieAutoRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesAutoRenewIcon = findViewById(R.id.iv_series_auto_renew);
        totalSerialsText = findViewById(R.id.tv_total_serials);
        totalMoviesText = findViewById(R.id.tv_total_movies);
        totalLiveText = findViewById(R.id.tv_total_live);
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);
        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);
        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);
        TextView dateTextView = findViewById(R.id.iv_app_date);
        try {
            // Formats the current time with the default locale as abbreviated weekday, day of
            // month, abbreviated month and four-digit year; a failure leaves the date view empty.
            dateTextView.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
            // leave the date empty
        }

        // The download button is hidden when downloads are disabled, but its click listener is
        // still attached below.
        if (!this.prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Radio is hidden only on an explicit false, so any other value keeps it visible.
        if (Boolean.FALSE.equals(this.prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }
        // One EditorActionListener class serves every click target, with the integer choosing the
        // action; the same integer on two views gives both the same behaviour.
        findViewById(R.id.iv_notifications).setOnClickListener(new EditorActionListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new EditorActionListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new EditorActionListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new EditorActionListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new EditorActionListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new EditorActionListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new EditorActionListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new EditorActionListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new EditorActionListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new EditorActionListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new EditorActionListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new EditorActionListener(this, 8));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new EditorActionListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new EditorActionListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new EditorActionListener(this, 5));
        // The three content tiles also get long-click handling, selected by 0, 1 and 2.
        findViewById(R.id.select_live).setOnLongClickListener(new LongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new LongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new LongClickListener(this, 2));
        // Live TV emptiness comes from DateStateStore.isDateEmpty, while movies and series test
        // the raw preference string.
        updateDateLabel(DateStateStore.isDateEmpty(this.prefs, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateLabel(Boolean.valueOf(this.prefs.getString("date_movies").isEmpty()), "date_movies", Boolean.TRUE);
        updateDateLabel(Boolean.valueOf(this.prefs.getString("date_series").isEmpty()), "date_series", Boolean.TRUE);

        // Login only starts when a network is present; its result goes to ChristmasCallback built
        // with 0.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new ChristmasCallback(this, 0), prefs.getServerUrl(), PlayerUtils.buildCredentialsBody(this.prefs.getUserName(), this.prefs.getPassword())).execute();
        }

        // A live TV reload was requested before this screen opened
        if (AppConstants.liveReload.equals("1")) {
            try {
                AppConstants.liveReload = "0";
                liveProgress.setVisibility(View.VISIBLE);
                liveProgressCount = 0;
                liveProgress.setProgress(0);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The progress runnable starts 10 ms later on the live handler, after the bar and
                // feature views have been made visible.
                liveHandler.postDelayed(new ChristmasProgressRunnable(this, 2), 10);
            } catch (Exception e2) {
                // ignored
            }
        }
        // A series reload was requested before this screen opened
        if (AppConstants.seriesReload.equals("1")) {
            try {
                // Series reload follows the same steps as live TV: clear the flag, reset the
                // counter and bar, show the view, then post runnable 3 after 10 ms.
                AppConstants.seriesReload = "0";
                serialsProgress.setVisibility(View.VISIBLE);
                serialsProgressCount = 0;
                serialsProgress.setProgress(0);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new ChristmasProgressRunnable(this, 3), 10);
            } catch (Exception e2) {
                // ignored
            }
        }
        // The two delayed start tasks are posted 500 and 600 ms after creation, so task 0 always
        // runs before task 1.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this, 0), 500);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this, 1), 600);

        // Mobile startup and all ad loading are skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new MobileStartup(this).start();
            // A rewarded ad is loaded if any one of the five rewarded feature flags is set.
            if (AppConstants.isRewardedLive || AppConstants.isRewardedMovies || AppConstants.isRewardedSeries || AppConstants.isRewardedEpg || AppConstants.isRewardedCatchUp) {
                Context mContext = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                // Ads load with the application context instead of the activity.
                RewardedAd.load(mContext, AppConstants.rewardedAdId, adRequest, new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(AppConstants.isInterstitialAd)) {
                Context mContext = getApplicationContext();
                // The "npa" extra of "1" asks AdMob for non-personalized interstitial ads.
                AdRequest adRequest2 = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, GeneralUtils.bundleOf("npa", "1"))
                        .build();
                InterstitialAd.load(mContext, AppConstants.interstitialAdId, adRequest2, new InterstitialAdCallback());
            }
        }
        
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        
        a1 onBackPressedCallback = new a1(this, 22);
        // Registering with this activity as lifecycle owner ties the back callback to the
        // activity's lifecycle, so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes the live tile takes focus at start, so remote-control navigation has a
            // starting point.
            findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // The database helper is closed before super.onDestroy; a null helper or a failing close
        // is ignored.
        try {
            if (this.dbHelper != null) {
                this.dbHelper.close();
            }
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConstants.refreshDates)) {
            // The static flag is cleared before refreshing, so later resumes skip the refresh
            // until something sets it again.
            AppConstants.refreshDates = Boolean.FALSE;
            // Unlike onCreate, live TV emptiness here is read from the raw preference string.
            updateDateLabel(Boolean.valueOf(this.prefs.getString("date_tv").isEmpty()), "date_tv", Boolean.TRUE);
            updateDateLabel(Boolean.valueOf(this.prefs.getString("date_movies").isEmpty()), "date_movies", Boolean.TRUE);
            updateDateLabel(Boolean.valueOf(this.prefs.getString("date_series").isEmpty()), "date_series", Boolean.TRUE);
            updateSnowFall();
        }
        if (Boolean.TRUE.equals(AppConstants.recreateRequired)) {
            // The flag is cleared before recreate, because the new instance resumes too and would
            // otherwise recreate again without end.
            AppConstants.recreateRequired = Boolean.FALSE;
            recreate();
        }
        // super.onResume still runs after recreate is requested.
        super.onResume();
    }
}
