/*
 * Landscape home screen with live, movie and series tiles. Each tile shows a last-updated state
 * read from the stored values under the keys date_tv, date_movies and date_series. onCreate binds
 * the views and gives every clickable one a listener with an integer code, then draws the three
 * tile states through updateDateView. It logs in when online and restarts live or series progress
 * when a static reload flag in AppConstants is set. Static flags in AppConstants are shared with
 * other screens and reset here once consumed, so each one triggers only once. Ads and the mobile
 * startup routine run only when the device is not a TV box.
 */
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
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import window.WindowUtils;

import app.async.ContentLoadTask;
import app.async.LoginTask;

import app.callbacks.ContentStore;
import app.callbacks.DelayedActionRunnable;

import app.core.utils.GeneralUtils;

import app.iptv.util.PlayerUtils;

import app.player.listeners.HalloweenClickListener;
import app.player.listeners.HalloweenDateLongClickListener;
import app.player.listeners.HalloweenListener;
import app.player.listeners.HalloweenLoadListener;
import app.player.listeners.HalloweenProgressRunnable;
import app.player.listeners.HalloweenTaskRunnable;
import app.player.listeners.MultiCallbackHelper;
import app.player.listeners.StatsLoaderTask;

import ui.ThemeApplier;

import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import constants.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dialogs.DialogHelper;

import startup.MobileStartup;

import prefs.AppPreferences;

import theme.ThemeUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import insets.ViewInsets;

import permissions.PermissionCallback;
import permissions.PermissionManager;

public class HalloweenActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public AppPreferences prefs;
    public DatabaseHelper databaseHelper;
    public ContentStore dataManager;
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

    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    public ShimmerEffects serialsShimmer;

    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar serialsProgress;

    /**
     * All three handlers post to the main looper, so the progress runnables they run execute on
     * the UI thread and may touch views directly.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    /**
     * Each counter is reset to 0 and written to its progress bar when a pending reload starts in
     * onCreate.
     */
    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_halloween;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(1));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemUi(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        // These fields must be set before the updateDateView calls further down, which read prefs.
        prefs = new AppPreferences(this);
        databaseHelper = new DatabaseHelper(this);
        dataManager = new ContentStore(this);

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

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        ImageView wifiIcon = findViewById(R.id.iv_wifi);
        PlayerUtils.setNetworkIcon(wifiIcon, this);

        TextView appDate = findViewById(R.id.iv_app_date);
        // The pattern yields the short weekday, the unpadded day, the short month and the
        // four-digit year in the default locale. If formatting fails, the view keeps its layout
        // text.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
            appDate.setText(currentDate);
        } catch (Exception ignored) {
        }

        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // FALSE.equals hides the radio icon only for an explicit false, so a null setting leaves
        // it visible.
        if (FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each view has its own HalloweenClickListener code. Across these fifteen registrations
        // the codes 0 to 14 each appear once, so a new button needs an unused code.
        findViewById(R.id.iv_notifications).setOnClickListener(new HalloweenClickListener(this,7));
        findViewById(R.id.iv_file_download).setOnClickListener(new HalloweenClickListener(this,10));
        findViewById(R.id.iv_profile).setOnClickListener(new HalloweenClickListener(this,11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HalloweenClickListener(this,12));
        findViewById(R.id.iv_settings).setOnClickListener(new HalloweenClickListener(this,13));

        findViewById(R.id.select_live).setOnClickListener(new HalloweenClickListener(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new HalloweenClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new HalloweenClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new HalloweenClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HalloweenClickListener(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new HalloweenClickListener(this,8));
        findViewById(R.id.iv_radio).setOnClickListener(new HalloweenClickListener(this,9));

        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HalloweenClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HalloweenClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HalloweenClickListener(this, 6));

        // Long-press codes are numbered separately from the click codes. Live is 0 here, while its
        // click code is 14.
        findViewById(R.id.select_live).setOnLongClickListener(new HalloweenDateLongClickListener(this,0));
        findViewById(R.id.select_movie).setOnLongClickListener(new HalloweenDateLongClickListener(this,1));
        findViewById(R.id.select_serials).setOnLongClickListener(new HalloweenDateLongClickListener(this,2));

        // An empty stored date is passed as isUpdated = true, which shows the download state. Each
        // of these three calls also starts its own StatsLoaderTask.
        updateDateView(DateStateStore.isValueEmpty(prefs, "date_tv"), "date_tv", true);
        updateDateView(prefs.getValue("date_movies").isEmpty(), "date_movies", true);
        updateDateView(prefs.getValue("date_series").isEmpty(), "date_series", true);

        // Login is skipped entirely when offline. The body is built from the stored user name and
        // password.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(
                    new HalloweenListener(this,0), prefs.getServerUrl(),
                    PlayerUtils.buildCredentialsBody(prefs.getUserName(), prefs.getPassword())
            ).execute();
        }

        // A pending live reload restarts the live progress.
        if (AppConstants.liveReload.equals("1")) {
            // The flag is set back to "0" first, so the reload runs once even if a later step
            // throws. The exception is swallowed and onCreate carries on.
            try {
                AppConstants.liveReload = "0";
                liveProgress.setVisibility(View.VISIBLE);
                liveProgressCount = 0;
                liveProgress.setProgress(liveProgressCount);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The first progress step is posted after 10 ms with code 2, after the bar has
                // been reset to 0 and the four live overlays shown.
                liveHandler.postDelayed(new HalloweenProgressRunnable(this,2), 10);
            } catch (Exception ignored) {
            }
        }
        // A pending series reload restarts the series progress.
        if (AppConstants.seriesReload.equals("1")) {
            try {
                // Same run-once reset as the live flag, using code 3 and only the series overlay.
                AppConstants.seriesReload = "0";
                serialsProgress.setVisibility(View.VISIBLE);
                serialsProgressCount = 0;
                serialsProgress.setProgress(serialsProgressCount);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                serialsHandler.postDelayed(new HalloweenProgressRunnable(this,3), 10);
            } catch (Exception ignored) {
            }
        }

        // Runs DelayedActionRunnable code 20 on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 20), 600);

        if (!DeviceUtils.isTvBox(this)){
            new MobileStartup(this).start();

            // One rewarded ad is loaded if any of the five rewarded sections is switched on. This
            // request carries no extras bundle.
            if (AppConstants.isRewardedLive || AppConstants.isRewardedMovies || AppConstants.isRewardedSeries || AppConstants.isRewardedEpg || AppConstants.isRewardedCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConstants.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }

            if (TRUE.equals(AppConstants.isInterstitialAd)) {
                AdRequest adRequest;
                // AdMob reads the npa extra set to "1" as a request for non-personalized ads. Only
                // the interstitial request adds it.
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, GeneralUtils.bundleOf("npa", "1"))
                        .build();

                InterstitialAd.load(getApplicationContext(), AppConstants.interstitialAdId, adRequest, new InterstitialAdCallback());
            }

        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new a1(this,24));

        // On TV boxes the live tile takes initial focus, so D-pad navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Updates one tile from its key. A true isUpdated gives the download icon, empty text, visible
     * overlays and a hidden shimmer. Any other value, including null, gives the repeat icon and
     * the last-updated text. isOpened = false leaves the overlays untouched. An unknown key
     * matches no case, and a null key makes the String switch throw NullPointerException.
     */
    public final void updateDateView(Boolean isUpdated, String type, Boolean isOpened) {
        switch (type) {
            case "date_tv":

                tvRenewIcon.setImageResource(TRUE.equals(isUpdated) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                // The text is built by DateStateStore from the last_updated string and the date_tv
                // value.
                tvRenewText.setText(
                        TRUE.equals(isUpdated) ? "" : DateStateStore.appendValue(prefs, "date_tv", new StringBuilder(getString(R.string.last_updated)))
                );
                if (TRUE.equals(isOpened)) {
                    findViewById(R.id.vw_live_tv).setVisibility(TRUE.equals(isUpdated) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(TRUE.equals(isUpdated) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(TRUE.equals(isUpdated) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(TRUE.equals(isUpdated) ? View.VISIBLE : View.GONE);
                }
                // The shimmer shows only when a date exists and the shimmer setting is not an
                // explicit false. Example: date_movies is stored and the setting is null, so
                // isUpdated is false and the shimmer is visible.
                if (!TRUE.equals(isUpdated) && !FALSE.equals(prefs.isShimmerEnabled())) {
                    liveShimmer.setVisibility(View.VISIBLE);
                } else {
                    liveShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_movies":

                movieRenewIcon.setImageResource(TRUE.equals(isUpdated) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                movieRenewText.setText(
                        TRUE.equals(isUpdated) ? "" : DateStateStore.appendValue(prefs, "date_movies", new StringBuilder(getString(R.string.last_updated)))
                );
                if (TRUE.equals(isOpened)) {
                    findViewById(R.id.vw_movie).setVisibility(TRUE.equals(isUpdated) ? View.VISIBLE : View.GONE);
                }
                if (!TRUE.equals(isUpdated) && !FALSE.equals(prefs.isShimmerEnabled())) {
                    movieShimmer.setVisibility(View.VISIBLE);
                } else {
                    movieShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_series":

                seriesRenewIcon.setImageResource(TRUE.equals(isUpdated) ? R.drawable.ic_file_download : R.drawable.ic_repeate);
                seriesRenewText.setText(
                        TRUE.equals(isUpdated) ? "" : DateStateStore.appendValue(prefs, "date_series", new StringBuilder(getString(R.string.last_updated)))
                );
                if (TRUE.equals(isOpened)) {
                    findViewById(R.id.vw_serials).setVisibility(TRUE.equals(isUpdated) ? View.VISIBLE : View.GONE);
                }
                if (!TRUE.equals(isUpdated) && !FALSE.equals(prefs.isShimmerEnabled())) {
                    serialsShimmer.setVisibility(View.VISIBLE);
                } else {
                    serialsShimmer.setVisibility(View.GONE);
                }
                break;
        }
        // Runs after every call, whichever case matched or none, so the totals reload each time
        // any tile state is redrawn.
        new StatsLoaderTask(this, 1).execute();
    }

    /**
     * When offline, only the live progress bar is hidden and a toast is shown. When online, a
     * ContentLoadTask of type 0 reports to HalloweenLoadListener code 0.
     */
    public final void loadLiveData() {
        if (!NetworkUtils.isConnected(this)) {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected),
                    0);
        } else {
            new ContentLoadTask(
                    this, new HalloweenLoadListener(this, 0), 0
            ).execute();
        }
    }

    /**
     * The type-1 movie load reports to HalloweenListener code 1, not to a HalloweenLoadListener.
     */
    public final void loadMovieData() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected),
                    0);
        } else {
            new ContentLoadTask(
                    this, new HalloweenListener(this, 1), 1
            ).execute();
        }
    }

    /**
     * The type-2 series load reports to HalloweenLoadListener code 1.
     */
    public final void loadSerialsData() {
        if (!NetworkUtils.isConnected(this)) {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(this, TRUE, getString(R.string.err_internet_not_connected),
                    0);
        } else {
            new ContentLoadTask(
                    this, new HalloweenLoadListener(this, 1), 2
            ).execute();
        }
    }

    /**
     * Dismisses only a dialog that is showing. An IllegalArgumentException from dismiss is
     * swallowed so the caller does not crash.
     */
    public static void dismissProgress(HalloweenActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Skipped while the activity is finishing or the dialog is already up, so repeated calls never
     * stack dialogs.
     */
    public static void showProgress(HalloweenActivity activity) {
        if (!activity.isFinishing()) {
            if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
            }
        }
    }

    /**
     * Callers should check the result before opening live content. When no date_tv value is
     * stored, a dialog with HalloweenTaskRunnable code 1 is shown and false is returned.
     */
    public final boolean isTvDataAvailable() {
        if (!(prefs.getValue("date_tv").isEmpty())) {
            return true;
        } else {
            DialogHelper.show(this, new HalloweenTaskRunnable(this,1));
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        // The helper is closed before super.onDestroy, and any failure while closing is ignored.
        try {
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Resetting the flag before redrawing means the three tiles refresh once per request, not
        // on every resume.
        if (TRUE.equals(AppConstants.refreshDates)) {
            AppConstants.refreshDates = FALSE;
            updateDateView(prefs.getValue("date_tv").isEmpty(), "date_tv", true);
            updateDateView(prefs.getValue("date_movies").isEmpty(), "date_movies", true);
            updateDateView(prefs.getValue("date_series").isEmpty(), "date_series", true);
        }
        // The flag is cleared before recreate, so the new instance does not recreate itself again
        // in its own onResume.
        if(TRUE.equals(AppConstants.recreateRequired)) {
            AppConstants.recreateRequired = FALSE;
            recreate();
        }
        super.onResume();
    }
}
