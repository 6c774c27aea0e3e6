/*
 * Shows a series' details and episode list in landscape. onCreate reads the series id, name,
 * rating and cover URL from the intent, binds the views, and calls fetchSeriesInfo, which sends a
 * get_series_info request with the saved credentials. refreshEpisodes rebuilds filteredEpisodes
 * from episodes using seasonFilter, optionally reverses the result from a stored preference, and
 * installs a new EpisodeAdapter. When downloads are enabled, refreshTask is posted on the
 * main-thread handler, with refreshScheduled guarding against a second pending post. onPause and
 * onDestroy remove it and clear the flag, and onResume posts it again once an adapter exists.
 */
package oblenia.player.activity;

import app.dispatch.DispatchRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.async.LoginTask;

import app.callbacks.DetailsSeriesCallbacks;
import app.callbacks.DetailsSeriesClickListener;

import app.iptv.dispatch.TaskDispatcher;

import app.iptv.util.PlayerUtils;

import app.licenses.ComponentHolder;

import constants.AppConstants;

import app.list.EpisodeAdapter;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;
import oblenia.player.utils.helper.AdsHelper;

import java.util.ArrayList;
import java.util.Collections;

import prefs.AppPreferences;

import model.DownloadItem;
import model.EpisodeItem;

import theme.ThemeUtils;

import window.WindowUtils;

public class DetailsSeriesActivity extends BaseActivity {

    public static final int initialValue = 0;

    public DatabaseHelper playbackStorage;
    public AppPreferences prefs;
    public AdsHelper adHelper;

    public TextView pageTitle, directed, release, genre, plot;
    public ImageView seriesCover, favButton;
    public ImageView star1, star2, star3, star4, star5;
    public RecyclerView episodesView;
    public EpisodeAdapter episodesAdapter;
    public ProgressDialog progressDialog;
    public LinearLayout pageLayout;
    public FrameLayout shimmerLayout;

    public ActivityResultLauncher resultLauncher;
    public boolean downloadEnabled;

    /**
     * Defaults until onCreate overwrites the four series fields with intent extras, which become
     * null if not supplied. A seasonFilter of "0" means no season filter in refreshEpisodes.
     */
    public String seriesId = "0", seriesName = "", seriesRating = "", seriesCoverUrl = "",
            seasonFilter = "0", searchText = "";

    /**
     * Raw lists; refreshEpisodes treats episodes as holding EpisodeItem objects, and
     * filteredEpisodes is the list handed to the adapter.
     */
    public ArrayList episodes, filteredEpisodes, seasons;

    public int counter = 0, bgResource;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable refreshTask = new DispatchRunnable(this, 21);
    /**
     * True while refreshTask is posted or running from a post; every path that posts checks it
     * first, and every path that removes the task clears it.
     */
    public boolean refreshScheduled = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);

            return insets;
        });
        WindowUtils.setupWindow(this);
        WindowUtils.hideSystemUi(this);

        bgResource = ThemeUtils.getThemeBackground(this);
        ImageView themeBackground_img = findViewById(R.id.iv_bg_blur);
        themeBackground_img.setImageResource(this.bgResource);
        ImageView themeBackground_alpha = findViewById(R.id.iv_alpha);
        themeBackground_alpha.setImageResource(this.bgResource);
        findViewById(R.id.iv_back_page).setOnClickListener(new DetailsSeriesClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCoverUrl = getIntent().getStringExtra("series_cover");

        adHelper = new AdsHelper(this);
        playbackStorage = new DatabaseHelper(this);
        prefs = new AppPreferences(this);
        // Computed once: downloads need prefs to be ready and the "ui_download" flag, which counts
        // as true when it was never stored.
        downloadEnabled =
                prefs.isReady() &&
                        ((SharedPreferences) prefs.sharedPreferences).getBoolean("ui_download", true);

        // This instance, built with DetailsSeriesCallbacks, replaces the one above and is the one
        // that loads the banner.
        adHelper = new AdsHelper(this, new DetailsSeriesCallbacks(this));

        seasons = new ArrayList<>();
        episodes = new ArrayList<>();
        filteredEpisodes = new ArrayList<>();

        progressDialog = new ProgressDialog(this);

        LinearLayout ll_adView = findViewById(R.id.ll_adView);
        adHelper.loadBanner(ll_adView, AppConstants.AD_ID_SERIES);

        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);

        pageTitle = findViewById(R.id.tv_page_title);
        seriesCover = findViewById(R.id.iv_series);
        directed = findViewById(R.id.tv_directed);
        release = findViewById(R.id.tv_release);
        genre = findViewById(R.id.tv_genre);
        plot = findViewById(R.id.tv_plot);
        favButton = findViewById(R.id.iv_fav);

        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);

        favButton.setOnClickListener(new DetailsSeriesClickListener(this, 1));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new DetailsSeriesClickListener(this, 2));
        findViewById(R.id.iv_filter).setOnClickListener(new DetailsSeriesClickListener(this, 3));
        episodesView = findViewById(R.id.rv_episodes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        episodesView.setLayoutManager(linearLayoutManager);
        episodesView.setNestedScrollingEnabled(false);

        // Registered during onCreate, as the activity result API requires; the permission result
        // goes to DetailsSeriesCallbacks.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new DetailsSeriesCallbacks(this));

        fetchSeriesInfo();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.openMenu(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // Cancels a dialog that is still showing so it is not left attached to the finishing
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        uiHandler.removeCallbacks(refreshTask);
        refreshScheduled = false;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posts nothing on the first resume, before refreshEpisodes has built an adapter;
        // refreshEpisodes starts the refresh itself in that case.
        if (downloadEnabled && episodesAdapter != null && !refreshScheduled) {
            uiHandler.post(refreshTask);
            refreshScheduled = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag alongside the removal lets the next onResume post again.
        uiHandler.removeCallbacks(refreshTask);
        refreshScheduled = false;
    }

    public final void fetchSeriesInfo() {
        // Offline, only a toast appears and the request is skipped.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            return;
        }

        new LoginTask(
                this,
                new ComponentHolder(this, 21),
                PlayerUtils.buildActionBody("get_series_info", "series_id", seriesId, prefs.getUsername(), prefs.getPassword())
        ).execute();
    }

    public final void hideLoading() {
        if (Boolean.TRUE.equals(prefs.isLoaded())) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * With no episodes at all, shows the empty message and returns, leaving any existing adapter
     * untouched. Otherwise it filters, may reverse, and then either installs a new adapter or only
     * notifies the old one. Finally it shows the empty message exactly when the filtered list is
     * empty.
     */
    public final void refreshEpisodes() {
        if (episodes.isEmpty()) {
            findViewById(R.id.tv_empty_msg).setVisibility(View.VISIBLE);
            return;
        }

        if (!filteredEpisodes.isEmpty()) {
            filteredEpisodes.clear();
        }

        // Filter by season
        if (!seasonFilter.equals("0")) {
            // Keeps episodes whose seasonId equals the filter by string equality, so a filter of
            // "2" keeps only episodes whose seasonId is "2".
            for (EpisodeItem episodeItem : (ArrayList<EpisodeItem>) episodes) {
                if (episodeItem.seasonId.equals(seasonFilter)) {
                    filteredEpisodes.add(episodeItem);
                }
            }
        } else {
            filteredEpisodes.addAll(episodes);
        }

        // Apply "reverse" sort if needed
        if (!filteredEpisodes.isEmpty()) {
            boolean isReverse = false;
            // Reads "episodes_order" from a private named preferences file; a missing key or any
            // read error leaves the order unreversed.
            SharedPreferences sharedPref = getApplicationContext()
                    .getSharedPreferences("APPLICATION_ID_js_nemosofts", Context.MODE_PRIVATE);
            try {
                isReverse = sharedPref.getBoolean("episodes_order", false);
            } catch (Exception e) {
                // Ignore error, default to false
            }
            if (Boolean.TRUE.equals(isReverse)) {
                Collections.reverse(filteredEpisodes);
            }
        }

        if (!filteredEpisodes.isEmpty()) {
            // A fresh adapter is built on every call that has episodes to show, rather than
            // updating the old one.
            episodesAdapter = new EpisodeAdapter(
                    this,
                    filteredEpisodes,
                    seriesCoverUrl,
                    downloadEnabled,
                    new TaskDispatcher(this, 17)
            );
            episodesView.setAdapter(episodesAdapter);

            if (downloadEnabled) {
                // Passes a copy of DownloadService.H, so the adapter works on a fixed snapshot of
                // the list as it was at this moment.
                episodesAdapter.updateDownloadProgress(
                        new ArrayList<>(DownloadService.H)
                );

                if (downloadEnabled && episodesAdapter != null && !refreshScheduled) {
                    uiHandler.post(refreshTask);
                    refreshScheduled = true;
                }
            }
        } else {
            // No episodes match the season: no new adapter is made, and an existing one is only
            // notified.
            if (episodesAdapter != null) {
                episodesAdapter.notifyDataSetChanged();
            }
        }

        findViewById(R.id.tv_empty_msg)
                .setVisibility(filteredEpisodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only for an entry whose type is exactly "download_episode" and whose streamId
     * matches; unlike the movie screen, an empty type does not count. A null id returns false
     * without scanning.
     */
    public static boolean isEpisodeDownloaded(String streamId) {

        if (streamId == null) return false;

        for (DownloadItem item : DownloadService.H) {
            if (item != null && streamId.equals(item.streamId) &&
                    "download_episode".equals(item.type)) {
                return true;
            }
        }
        return false;
    }
}
