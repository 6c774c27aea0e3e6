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
import app.callbacks.DelayedActionRunnable;
import app.iptv.util.PlayerUtils;
import app.player.listeners.GlossyLongClickListener;
import app.player.listeners.GlossyMenuClickListener;
import app.player.listeners.GlossyUsersCallback;
import app.player.listeners.MultiCallbackHelper;

import constants.AppConstants;
import dialogs.DialogHelper;
import insets.ViewInsets;
import listeners.GlossyCallback;
import listeners.GlossyListener;
import oblenia.player.R;
import prefs.AppPreferences;
import storage.DateStateStore;
import theme.ThemeUtils;
import ui.ThemeApplier;
import window.WindowUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Glossy home screen (is_theme 7): today's date, the live/movies/series tiles with
 * their last update, a reload of each type (ContentLoadTask) with its progress, the screens that
 * need live data, profile, settings and logout.
 */
public class GlossyActivity extends b_2 {

    // Read by MultiCallbackHelper (variant 0).
    public static final int staticMarker = 0;

    public AppPreferences store;
    public ProgressDialog progressDialog;

    public TextView tvRenewText;
    public TextView movieRenewText;
    public TextView seriesRenewText;

    public ImageView tvRenewIcon;
    public ImageView movieRenewIcon;
    public ImageView seriesRenewIcon;

    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar serialsProgress;

    // All three handlers use the main looper, so their runnables may update views.
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int F() {
        return R.layout.activity_themes_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(0));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemUi(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        store = new AppPreferences(this);
        progressDialog = new ProgressDialog(this, true);

        tvRenewText = findViewById(R.id.tv_tv_auto_renew);
        movieRenewText = findViewById(R.id.tv_movie_auto_renew);
        seriesRenewText = findViewById(R.id.tv_series_auto_renew);

        tvRenewIcon = findViewById(R.id.iv_tv_auto_renew);
        movieRenewIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesRenewIcon = findViewById(R.id.iv_series_auto_renew);

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        TextView appDate = findViewById(R.id.iv_app_date);
        appDate.setText(new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));

        if (!store.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }
        // Only an explicit false hides the radio button.
        if (FALSE.equals(store.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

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
        findViewById(R.id.select_movie).setOnClickListener(new GlossyMenuClickListener(this, 14));

        findViewById(R.id.select_live).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new GlossyLongClickListener(this, 2));

        // Content synced since the last start (DataSyncTask) is dated by the sync.
        if (AppConstants.liveReload.equals("1")) {
            AppConstants.liveReload = "0";
            store.saveDate("date_tv");
        }
        if (AppConstants.seriesReload.equals("1")) {
            AppConstants.seriesReload = "0";
            store.saveDate("date_series");
        }
        updateDateView(DateStateStore.isDateEmpty(store, "date_tv"), "date_tv", true);
        updateDateView(DateStateStore.isDateEmpty(store, "date_movies"), "date_movies", true);
        updateDateView(DateStateStore.isDateEmpty(store, "date_series"), "date_series", true);

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 19), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 23));

        // On TV boxes the live tile takes the first focus, so the D-pad has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }
    }

    /**
     * Shows one type's state (key "date_tv", "date_movies" or "date_series"). empty means nothing
     * is stored yet: the download icon, no date and, when showOverlays, the type's tiles dimmed.
     * Otherwise the repeat icon, the last update and the tiles open.
     */
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        int icon = TRUE.equals(empty) ? R.drawable.ic_file_download : R.drawable.ic_repeate;
        int overlay = TRUE.equals(empty) ? View.VISIBLE : View.GONE;
        String text = TRUE.equals(empty) ? "" : DateStateStore.appendDate(store, key, new StringBuilder(getString(R.string.last_updated)));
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
                break;
            default:
                seriesRenewIcon.setImageResource(icon);
                seriesRenewText.setText(text);
                if (showOverlays) {
                    findViewById(R.id.vw_serials).setVisibility(overlay);
                }
        }
    }

    // Offline, the bar is hidden and a toast is shown; no load starts.
    public final void syncLiveTv() {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, new GlossyCallback(this, 0), 0).execute();
        } else {
            liveProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public final void syncMovies() {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, new GlossyListener(this), 1).execute();
        } else {
            movieProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    public final void syncSeries() {
        if (NetworkUtils.isConnected(this)) {
            new ContentLoadTask(this, new GlossyCallback(this, 1), 2).execute();
        } else {
            serialsProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
        }
    }

    /**
     * True once live data is stored. Otherwise it offers to load it and returns false, so the
     * screens that need live data do not open.
     */
    public final boolean checkAccess() {
        if (!store.getDate("date_tv").isEmpty()) {
            return true;
        }
        DialogHelper.showNoDataDialog(this, new GlossyUsersCallback(this, 0));
        return false;
    }

    public static void showProgress(GlossyActivity activity) {
        if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }

    // Dismissing a dialog whose window is already detached throws IllegalArgumentException.
    public static void dismissProgress(GlossyActivity activity) {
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
            updateDateView(DateStateStore.isDateEmpty(store, "date_tv"), "date_tv", true);
            updateDateView(DateStateStore.isDateEmpty(store, "date_movies"), "date_movies", true);
            updateDateView(DateStateStore.isDateEmpty(store, "date_series"), "date_series", true);
        }
        if (TRUE.equals(AppConstants.recreateRequired)) {
            AppConstants.recreateRequired = FALSE;
            recreate();
        }
        super.onResume();
    }
}
