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
import android.widget.Toast;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.ContentLoadTask;
import app.async.LoginTask;
import app.callbacks.ContentStore;
import app.iptv.util.PlayerUtils;

import callbacks.LoadCallback2;
import callbacks.ResultCallback;
import constants.AppConstants;
import dialogs.ActionCallback;
import dialogs.DialogHelper;
import oblenia.player.R;
import prefs.AppPreferences;
import storage.DateStateStore;
import ui.ThemeApplier;
import window.WindowUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * What the Black Panther, Glossy, Movie UI, One UI, PlayBox, Ramadan and Sports home screens
 * share (layout_themes_home): today's date, the live/movies/series tiles with their last update,
 * a reload of each type (ContentLoadTask), the check of the screens that need live data, and the
 * refresh on resume. Each theme keeps its listeners, bars, counters and the names they read.
 */
public abstract class ThemeHomeActivity extends BaseActivity {

    public AppPreferences sharedPref;
    public ContentStore contentStore;
    public ProgressDialog progressDialog;

    public TextView tvRenewText;
    public TextView movieRenewText;
    public TextView seriesRenewText;

    public ImageView tvRenewIcon;
    public ImageView movieRenewIcon;
    public ImageView seriesRenewIcon;

    // Filled by the themes that show the totals (StatsLoaderTask).
    public TextView totalSerialsText;
    public TextView totalMoviesText;
    public TextView totalLiveText;

    // The handlers use the main looper, so their runnables may update views.
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemUi(this);

        sharedPref = new AppPreferences(this);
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

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        TextView appDate = findViewById(R.id.iv_app_date);
        appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));

        if (!sharedPref.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit false hides the radio button.
        if (FALSE.equals(sharedPref.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // On TV boxes the live tile takes the first focus, so the D-pad has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    // The themes whose listeners show no totals (Black Panther, Glossy, Movie UI) leave them out.
    public final void hideTotals() {
        totalSerialsText.setVisibility(View.GONE);
        totalMoviesText.setVisibility(View.GONE);
        totalLiveText.setVisibility(View.GONE);
    }

    // Content synced since the last start (DataSyncTask) is dated by the sync.
    public final void saveSyncedDates() {
        if (AppConstants.liveReload.equals("1")) {
            AppConstants.liveReload = "0";
            sharedPref.saveDate("date_tv");
        }
        if (AppConstants.seriesReload.equals("1")) {
            AppConstants.seriesReload = "0";
            sharedPref.saveDate("date_series");
        }
    }

    /**
     * Content synced since the last start (DataSyncTask), for the themes whose tickers save its
     * date: the type's tiles are dimmed and its bar runs from 0 (the theme's counters start at 0).
     */
    public final void runSyncedBars(ProgressBar liveBar, Runnable liveTicker, ProgressBar seriesBar,
                                    Handler seriesHandler, Runnable seriesTicker) {
        if (AppConstants.liveReload.equals("1")) {
            AppConstants.liveReload = "0";
            runBar("date_tv", liveBar, liveHandler, liveTicker, 10);
        }
        if (AppConstants.seriesReload.equals("1")) {
            AppConstants.seriesReload = "0";
            runBar("date_series", seriesBar, seriesHandler, seriesTicker, 10);
        }
    }

    // The account's details are read again from the panel; offline this is skipped.
    public final void reloadAccount(ResultCallback callback) {
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(callback, sharedPref.getServerUrl(),
                    PlayerUtils.buildCredentialsBody(sharedPref.getUserName(), sharedPref.getPassword())).execute();
        }
    }

    // The three types as stored (at the start, and on resume when a screen asked for it).
    public final void updateDateViews() {
        updateDateView(DateStateStore.isDateEmpty(sharedPref, "date_tv"), "date_tv", true);
        updateDateView(DateStateStore.isDateEmpty(sharedPref, "date_movies"), "date_movies", true);
        updateDateView(DateStateStore.isDateEmpty(sharedPref, "date_series"), "date_series", true);
    }

    /**
     * Shows one type's state (key "date_tv", "date_movies" or "date_series"). empty means nothing
     * is stored yet: the download icon, no date and, when showOverlays, the type's tiles dimmed.
     * Otherwise the repeat icon, the last update and the tiles open.
     */
    public void updateDateView(Boolean empty, String key, boolean showOverlays) {
        int icon = TRUE.equals(empty) ? R.drawable.ic_file_download : R.drawable.ic_repeate;
        int overlay = TRUE.equals(empty) ? View.VISIBLE : View.GONE;
        String text = TRUE.equals(empty) ? "" : DateStateStore.appendDate(sharedPref, key, new StringBuilder(getString(R.string.last_updated)));
        switch (key) {
            case "date_tv":
                tvRenewIcon.setImageResource(icon);
                tvRenewText.setText(text);
                break;
            case "date_movies":
                movieRenewIcon.setImageResource(icon);
                movieRenewText.setText(text);
                break;
            default:
                seriesRenewIcon.setImageResource(icon);
                seriesRenewText.setText(text);
        }
        if (showOverlays) {
            setOverlays(key, overlay);
        }
    }

    // The tiles of one type (key as above), dimmed while it has no data or loads.
    public final void setOverlays(String key, int visibility) {
        switch (key) {
            case "date_tv":
                findViewById(R.id.vw_live_tv).setVisibility(visibility);
                findViewById(R.id.vw_live_epg).setVisibility(visibility);
                findViewById(R.id.vw_catch_up).setVisibility(visibility);
                findViewById(R.id.vw_multiple_screen).setVisibility(visibility);
                break;
            case "date_movies":
                findViewById(R.id.vw_movie).setVisibility(visibility);
                break;
            default:
                findViewById(R.id.vw_serials).setVisibility(visibility);
        }
    }

    // type 0 is live, 1 movies, 2 series. Offline, the bar is hidden and a toast is shown; no
    // load starts.
    public final void loadContent(LoadCallback2 callback, int type, ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, callback, type).execute();
        } else {
            bar.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * The start of a type's load (key as in updateDateView; the theme's counter is set to 0 first):
     * the progress dialog, the type's tiles dimmed, and its bar shown from 0 and moved by mover
     * 20 ms later.
     */
    public final void startLoad(String key, ProgressBar bar, Handler handler, Runnable mover) {
        showProgress(this);
        runBar(key, bar, handler, mover, 20);
    }

    // The type's tiles dimmed and its bar shown from 0; mover runs delayMillis later.
    private void runBar(String key, ProgressBar bar, Handler handler, Runnable mover, long delayMillis) {
        setOverlays(key, View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        handler.postDelayed(mover, delayMillis);
    }

    /**
     * The end of a type's load, unless the screen is closing. On "1" ticker finishes the bar 10 ms
     * later and the date is stored and shown; else the date is cleared, the tiles dimmed, the bar
     * hidden and the message ("3") or a connection error shown.
     */
    public final void endLoad(String result, String message, String key, ProgressBar bar,
                              Handler handler, Runnable ticker) {
        if (isFinishing()) {
            return;
        }
        dismissProgress(this);
        if (result.equals("1")) {
            handler.postDelayed(ticker, 10);
            sharedPref.saveDate(key);
            updateDateView(DateStateStore.isDateEmpty(sharedPref, key), key, false);
            Toast.makeText(this, getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            sharedPref.removeDate(key);
            updateDateView(DateStateStore.isDateEmpty(sharedPref, key), key, true);
            bar.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(this, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(this, getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One step of finishing a type's bar after a load, from the theme's counter: below 100 it adds
     * 1, shows it and ticker runs again 10 ms later; at 99 the tiles and the bar hide. Returns the
     * counter's new value.
     */
    public final int tickBar(int count, String key, ProgressBar bar, Handler handler, Runnable ticker) {
        if (count < 100) {
            count++;
            bar.setProgress(count);
            if (count == 99) {
                setOverlays(key, View.GONE);
                bar.setVisibility(View.GONE);
            }
            handler.postDelayed(ticker, 10);
        }
        return count;
    }

    /**
     * True once live data is stored. Otherwise it offers to load it (onLoad) and returns false,
     * so the screens that need live data do not open.
     */
    public final boolean hasLiveData(ActionCallback onLoad) {
        if (!sharedPref.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, onLoad);
        return false;
    }

    public static void showProgress(ThemeHomeActivity activity) {
        if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    // Dismissing a dialog whose window is already detached throws IllegalArgumentException.
    public static void dismissProgress(ThemeHomeActivity activity) {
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
            updateDateViews();
        }
        if (TRUE.equals(AppConstants.recreateRequired)) {
            AppConstants.recreateRequired = FALSE;
            recreate();
        }
        super.onResume();
    }
}
