/*
 * Landscape home screen with three content sections (live TV, movies, series), each with a renew
 * row, a total count, a shimmer, a progress bar and overlay views. onCreate finds the views, wires
 * click and long-click listeners, and fills each renew row from its saved date through
 * updateDateView. It then starts a login request, a delayed action and, on devices that are not TV
 * boxes, startup work and ad loads. The reload methods check connectivity before starting a
 * ContentLoadTask with section index 0, 1 or 2. Static flags in AppConstants, read in onCreate and
 * onResume, start progress bars, refresh dates or recreate the screen, and each is cleared as soon
 * as it is acted on.
 */
package oblenia.player.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.activity.EdgeToEdge;

import app.callbacks.ContentStore;
import app.callbacks.DelayedActionRunnable;

import listeners.VuiClickListener;
import app.player.listeners.VuiActionHandler;
import app.player.listeners.VuiDateLongClick;
import app.player.listeners.VuiProgressRunnable;
import app.player.listeners.VuiLoadListener;
import app.player.listeners.StatsLoaderTask;
import app.player.listeners.BackPressCallback;
import app.player.listeners.VUiMoviesCallback;
import app.player.listeners.MultiCallbackHelper;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dialogs.DialogHelper;

import app.core.utils.GeneralUtils;

import app.async.ContentLoadTask;
import app.async.LoginTask;

import prefs.AppPreferences;

import theme.ThemeUtils;

import ads.RewardedAdCallback;

import startup.MobileStartup;

import app.iptv.util.PlayerUtils;

import permissions.PermissionManager;

public class VUIActivity extends BaseActivity {

    /**
     * Main-looper handlers, one per section, so runnables posted to them run on the UI thread and
     * may touch the views below.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress counters for the three bars; they are public so listener objects given this
     * activity can read and advance them, and onCreate resets a counter to 0 before posting its
     * runnable.
     */
    public int liveProgress = 0, movieProgress = 0, serialsProgress = 0;
    public TextView totalLiveText, totalMoviesText, totalSerialsText,
            tvRenewText, movieRenewText, seriesRenewText;
    public ImageView tvRenewIcon, movieRenewIcon, seriesRenewIcon;
    public ShimmerEffects liveShimmer, movieShimmer, serialsShimmer;
    public ProgressBar liveProgressBar, movieProgressBar, serialsProgressBar;
    public AppPreferences preferences;
    public ContentStore userHelper;
    public DatabaseHelper database;
    public ProgressDialog progressDialog;

    public static final int defaultValue = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_v_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, ahead of the findViewById calls that
        // depend on the layout set up there.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        // Edge-to-edge drawing is enabled first so the root view receives the system insets, which
        // MultiCallbackHelper with code 7 then handles.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(7));
        window.WindowUtils.setupWindow(this);
        window.WindowUtils.setupSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        // define variable
        preferences = new AppPreferences(this);
        database = new DatabaseHelper(this);
        userHelper = new ContentStore(this);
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

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        serialsShimmer = findViewById(R.id.shimmer_view_serials);

        liveProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        serialsProgressBar = findViewById(R.id.pb_serials);
        // define variable

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        TextView showDate = findViewById(R.id.iv_app_date);
        // Shows today's date as short weekday, day, short month and four-digit year in the default
        // locale; any failure leaves the layout's own text in place.
        try {
            String currentDate = new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime());
            showDate.setText(currentDate);
        } catch (Exception ignored) {
        }

        // These buttons are hidden rather than disabled, so the listeners attached below still
        // exist on them.
        if (!preferences.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Boolean.FALSE.equals treats a null preference as enabled, so the radio button is hidden
        // only when the value is explicitly false.
        if (Boolean.FALSE.equals(preferences.getRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each VuiClickListener receives this activity and an integer code that selects its
        // action; the codes do not follow layout order, so any change must keep each view paired
        // with its own code.
        findViewById(R.id.iv_notifications).setOnClickListener(new VuiClickListener(this, 5));

        findViewById(R.id.iv_file_download).setOnClickListener(new VuiClickListener(this, 9));

        findViewById(R.id.iv_profile_re).setOnClickListener(new VuiClickListener(this, 10));

        findViewById(R.id.iv_profile).setOnClickListener(new VuiClickListener(this, 11));

        findViewById(R.id.iv_settings).setOnClickListener(new VuiClickListener(this, 12));

        findViewById(R.id.select_live).setOnClickListener(new VuiClickListener(this, 13));

        findViewById(R.id.select_movie).setOnClickListener(new VuiClickListener(this, 14));

        findViewById(R.id.select_serials).setOnClickListener(new VuiClickListener(this, 0));

        findViewById(R.id.select_epg).setOnClickListener(new VuiClickListener(this, 1));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new VuiClickListener(this, 2));

        findViewById(R.id.select_catch_up).setOnClickListener(new VuiClickListener(this, 7));

        findViewById(R.id.iv_radio).setOnClickListener(new VuiClickListener(this, 8));

        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VuiClickListener(this, 3));

        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VuiClickListener(this, 4));

        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VuiClickListener(this, 6));

        // Long presses on the three section tiles use VuiDateLongClick with indices 0, 1 and 2 for
        // live, movies and series.
        findViewById(R.id.select_live).setOnLongClickListener(new VuiDateLongClick(this, 0));

        findViewById(R.id.select_movie).setOnLongClickListener(new VuiDateLongClick(this, 1));

        findViewById(R.id.select_serials).setOnLongClickListener(new VuiDateLongClick(this, 2));

        // An empty saved date counts as no data. For example, an empty date_tv gives the download
        // icon, a blank renew text and visible live overlays, and it hides the live shimmer.
        updateDateView(preferences.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateView(preferences.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateView(preferences.getDate("date_series").isEmpty(), "date_series", true);

        // Login runs only when a network is connected. Its result goes to VUiMoviesCallback with
        // code 0; reloadMovie uses the same class with code 1.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new VUiMoviesCallback(this, 0), preferences.getServerUrl(), PlayerUtils.buildCredentialsBody(preferences.getUserName(), preferences.getPassword())).execute();
        }

        // liveReload is a one-shot flag. It is cleared to "0" first so the live progress starts once
        // per time it is set. The bar restarts from 0 and the runnable is posted 10 ms later. Any
        // exception leaves the flag cleared.
        if (constants.AppConstants.liveReload.equals("1")){
            try {
                constants.AppConstants.liveReload = "0";
                liveProgressBar.setVisibility(View.VISIBLE);
                liveProgress =0;
                liveProgressBar.setProgress(liveProgress);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                liveHandler.postDelayed(new VuiProgressRunnable(this, 2), 10);
            }catch (Exception ignored){
            }
        }

        // This is the same one-shot pattern as the live flag, applied only to the series bar and
        // its overlay.
        if (constants.AppConstants.seriesReload.equals("1")){
            try {
                constants.AppConstants.seriesReload = "0";
                serialsProgressBar.setVisibility(View.VISIBLE);
                serialsProgress =0;
                serialsProgressBar.setProgress(serialsProgress);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new VuiProgressRunnable(this, 3), 10);
            }catch (Exception ignored){
            }
        }

        // Posts DelayedActionRunnable with code 25 to run on the main thread 600 ms after
        // creation.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 25), 600);

        // TV boxes skip startup work and ads. One rewarded ad is loaded if any of the five
        // rewarded flags is set. The interstitial request adds the AdMob extra npa=1, which asks
        // for non-personalized ads.
        if (!DeviceUtils.isTvBox(this)) {
            new MobileStartup(this).start();
            if (constants.AppConstants.isRewardedLive || constants.AppConstants.isRewardedMovies || constants.AppConstants.isRewardedSeries ||
                    constants.AppConstants.isRewardedEpg || constants.AppConstants.isRewardedCatchUp) {
                RewardedAd.load(getApplicationContext(), constants.AppConstants.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(constants.AppConstants.isInterstitialAd)) {
                InterstitialAd.load(
                        getApplicationContext(),
                        constants.AppConstants.interstitialAdId,
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(
                                        AdMobAdapter.class,
                                        GeneralUtils.bundleOf("npa", "1")
                                )
                                .build()
                        ,
                        new ads.InterstitialAdCallback());
            }
        }

        // The greeting and expiry are written only when user info is stored. The expiry is kept as
        // an int and formatted with the pattern "MMMM dd, yyyy".
        if (preferences.isUserInfoAvailable()) {
            TextView userName = findViewById(R.id.tv_user_name);
            userName.setText(PlayerUtils.getGreeting(this) + " " + preferences.getProfileName());

            String expiry = getString(R.string.expiration) + " " +FormatUtils.convertIntToDate(preferences.getExpDate(), "MMMM dd, yyyy");
            TextView expiryDate = findViewById(R.id.tv_exp_date);
            expiryDate.setText(expiry);
        }

        PermissionManager.getInstance().requestPermission(false, new permissions.PermissionCallback());

        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        OnBackPressedCallback callback = new BackPressCallback(this, 0);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On TV boxes the live tile takes the first focus, so D-pad navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Updates the one section picked by dateKey. When isError is true (no saved date), it shows
     * the download icon and empty text, shows the overlays if isTv is true, and hides the shimmer.
     * Otherwise it shows the repeat icon and the last-updated text, hides the overlays, and shows
     * the shimmer unless that preference is false. An unknown key changes no view, yet every call
     * ends with StatsLoaderTask code 6, so the three calls in onCreate start it three times.
     */
    public final void updateDateView(Boolean isError, String dateKey, Boolean isTv) {
        switch (dateKey) {
            case "date_tv":
                tvRenewIcon.setImageResource(Boolean.TRUE.equals(isError) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // The stored date is appended with no separator, so any spacing has to come from
                // the last_updated string.
                tvRenewText.setText(Boolean.TRUE.equals(isError) ? "" : getString(R.string.last_updated) + preferences.getDate(dateKey));
                if (Boolean.TRUE.equals(isTv)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
                }
                // A null shimmer preference counts as enabled, so only an explicit false hides the
                // shimmer when data exists.
                if (Boolean.TRUE.equals(isError) || Boolean.FALSE.equals(preferences.getShimmerEnabled())) {
                    liveShimmer.setVisibility(View.GONE);
                } else {
                    liveShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(Boolean.TRUE.equals(isError) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieRenewText.setText(Boolean.TRUE.equals(isError) ? "" : getString(R.string.last_updated) + preferences.getDate(dateKey));
                if (Boolean.TRUE.equals(isTv)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(isError) || Boolean.FALSE.equals(preferences.getShimmerEnabled())) {
                    movieShimmer.setVisibility(View.GONE);
                } else {
                    movieShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                seriesRenewIcon.setImageResource(Boolean.TRUE.equals(isError) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesRenewText.setText(Boolean.TRUE.equals(isError) ? "" : getString(R.string.last_updated) + preferences.getDate(dateKey));
                if (Boolean.TRUE.equals(isTv)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(isError) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(isError) || Boolean.FALSE.equals(preferences.getShimmerEnabled())) {
                    serialsShimmer.setVisibility(View.GONE);
                } else {
                    serialsShimmer.setVisibility(View.VISIBLE);
                }
                break;
        }
        new StatsLoaderTask(this, 6).execute();
    }

    /**
     * With no connection, this hides the live bar and shows an error toast instead of loading.
     * Otherwise ContentLoadTask index 0 reports to VuiLoadListener code 0.
     */
    public final void reloadTv() {
        if (!NetworkUtils.isConnected(this)) {
            liveProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new ContentLoadTask(this, new VuiLoadListener(this, 0), 0).execute();
    }

    /**
     * Movies use task index 1 and report to VUiMoviesCallback code 1; the offline branch hides
     * only the movie bar.
     */
    public final void reloadMovie() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new ContentLoadTask(this, new VUiMoviesCallback(this, 1), 1).execute();
    }

    /**
     * Series use task index 2 and report to VuiLoadListener code 1, so the listener code differs
     * from the task index.
     */
    public final void reloadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
            return;
        }
        new ContentLoadTask(this, new VuiLoadListener(this, 1), 2).execute();
    }

    /**
     * Returns true when a live date is stored. Otherwise it shows the no-data dialog, whose action
     * goes to VuiActionHandler code 1, and returns false so the caller can stop.
     */
    public final boolean hasTvData() {
        if (!preferences.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, new VuiActionHandler(VUIActivity.this, 1));
        return false;
    }

    /**
     * Shows the shared dialog only if the activity is not finishing and the dialog exists and is
     * hidden, so repeated calls show it once.
     */
    public static void showDialog(VUIActivity activity){
        if (!activity.isFinishing() && activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog only while it is showing; an IllegalArgumentException thrown by dismiss
     * is ignored.
     */
    public static void dismissDialog(VUIActivity activity){
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        // Both flags are cleared before they are acted on, so the next resume does not repeat the
        // refresh or the recreate; super.onResume still runs afterwards.
        if (Boolean.TRUE.equals(constants.AppConstants.refreshDates)) {
            constants.AppConstants.refreshDates = false;
            updateDateView(preferences.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateView(preferences.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateView(preferences.getDate("date_series").isEmpty(), "date_series", true);
        }
        if (Boolean.TRUE.equals(constants.AppConstants.recreateRequired)) {
            constants.AppConstants.recreateRequired = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Closes the database opened in onCreate; any error during close is ignored so
        // super.onDestroy still runs.
        try {
            if (database != null){
                database.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
