/*
 * Shows one movie's details screen in landscape. onCreate reads the stream id, name, icon and
 * rating from the launching intent, binds the views, and labels the play button Play or Resume
 * from the stored playback position. It then calls fetchVodInfo, which sends a get_vod_info
 * request with the saved username and password. While the screen is resumed,
 * updateDownloadProgress drives the download bar and status text from the first DownloadService.H
 * entry whose streamId matches, and reposts refreshTask one second later on every call. When no
 * entry matches, updateDownloadedStatus decides whether the status reads as downloaded or stays
 * hidden.
 */
package oblenia.player.activity;

import app.dispatch.DispatchRunnable;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.decoder.mpegh.TargetCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.MediaLoadTask;

import callbacks.MovieClickListener;

import app.iptv.dispatch.TaskDispatcher;

import app.iptv.util.PlayerUtils;

import androidx.core.content.ContextCompat;

import constants.AppConstants;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;
import oblenia.player.utils.helper.AdsHelper;

import java.util.Locale;

import prefs.AppPreferences;

import model.MovieInfo;
import model.DownloadItem;
import model.MovieData;

import theme.ThemeUtils;

import window.WindowUtils;

public class DetailsMovieActivity extends BaseActivity {

    public DatabaseHelper playbackStorage;
    public AppPreferences prefs;
    public AdsHelper adHelper;

    public TextView pageTitle, directed, release, duration, genre, plot;

    public ImageView poster, favButton;
    public ImageView downloadButton;
    public ImageView downloadCloseButton;
    public ImageView star1, star2, star3, star4, star5;
    public ProgressBar downloadProgress;
    public TextView downloadStatus;
    public LinearLayout pageLayout;
    public FrameLayout shimmerLayout;
    public ActivityResultLauncher permissionLauncher;
    public ProgressDialog progressDialog;
    /**
     * Optional: updateDownloadProgress only sets its downloading flag, and updateDownloadedStatus
     * only reads its containerExtension, when it is non-null; while it is null the downloaded
     * check counts as false.
     */
    public MovieData downloadState;
    public MovieInfo movieData;

    /**
     * Filled from intent extras in onCreate; an extra that was not supplied leaves the field null.
     */
    public String streamId, streamName, streamIcon, streamRating;

    public int counter = 0;
    public int themeBackground;

    /**
     * Bound to the main looper, so a posted refreshTask runs on the UI thread, where the download
     * views may be changed.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by updateDownloadProgress and removed in onPause; uiHandler holds at most one pending
     * copy because each post is preceded by a removal.
     */
    public final DispatchRunnable refreshTask = new DispatchRunnable(this, 20);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Pads the root by the system bar insets so that content drawn edge to edge stays clear of
        // the bars. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);

            return insets;
        });
        WindowUtils.setupWindow(this);
        WindowUtils.hideSystemUi(this);

        themeBackground = ThemeUtils.getThemeBackground(this);
        ImageView themeBackground_img = findViewById(R.id.iv_bg_blur);
        themeBackground_img.setImageResource(this.themeBackground);
        ImageView themeBackground_alpha = findViewById(R.id.iv_alpha);
        themeBackground_alpha.setImageResource(this.themeBackground);
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 1));
        // TV boxes lose the on-screen back arrow; the remote's back key reaches onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        adHelper = new AdsHelper(this);
        playbackStorage = new DatabaseHelper(this);
        prefs = new AppPreferences(this);

        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);

        poster = findViewById(R.id.iv_poster);

        pageTitle = findViewById(R.id.tv_page_title);
        favButton = findViewById(R.id.iv_fav);
        downloadButton = findViewById(R.id.iv_download);
        downloadProgress = findViewById(R.id.pb_download);
        downloadCloseButton = findViewById(R.id.iv_download_close);
        downloadStatus = findViewById(R.id.tv_download_status);
        // Called before any download state is known, so the status line starts empty and gone
        // rather than showing layout text.
        hideDownloadStatus();

        directed = findViewById(R.id.tv_directed);
        release = findViewById(R.id.tv_release);
        duration = findViewById(R.id.tv_duration);
        genre = findViewById(R.id.tv_genre);
        plot = findViewById(R.id.tv_plot);

        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);

        ProgressBar pr_movies = findViewById(R.id.pr_movies);
        TextView play_movie = findViewById(R.id.tv_play_movie);

        // Playback positions are keyed by the "movie_seek" type plus the stream id and name. A
        // stored position switches the label to Resume and may show the progress bar.
        boolean seek_status = playbackStorage.hasPlaybackPosition("movie_seek", streamId, streamName);
        if (seek_status) {

            play_movie.setText(R.string.resume);

            try {
                long seek_position = playbackStorage.getPlaybackPosition("movie_seek", streamId, streamName);

                if (seek_position > 0) {
                    pr_movies.setVisibility(View.VISIBLE);
                    // Math.toIntExact throws ArithmeticException when the position exceeds int
                    // range, for example 3,000,000,000; the catch below then hides the bar. A
                    // position of zero or less also hides it.
                    pr_movies.setProgress(Math.toIntExact(seek_position));
                } else {
                    pr_movies.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                pr_movies.setVisibility(View.GONE);
            }

        } else {
            play_movie.setText(R.string.play);
            pr_movies.setVisibility(View.GONE);
        }

        favButton.setOnClickListener(new MovieClickListener(this, 2));
        downloadCloseButton.setOnClickListener(new MovieClickListener(this, 3));
        findViewById(R.id.ll_play_movie).setOnClickListener(new MovieClickListener(this, 4));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new MovieClickListener(this, 5));
        findViewById(R.id.ll_images).setOnClickListener(new MovieClickListener(this, 6));
        findViewById(R.id.iv_feedback).setOnClickListener(new MovieClickListener(this, 7));

        LinearLayout ll_adView = findViewById(R.id.ll_adView);
        adHelper.loadBanner(ll_adView, AppConstants.AD_ID_MOVIE);

        if (DeviceUtils.isTvBox(this)) {
            // On a TV box, focus starts on the play row so the D-pad begins there.
            findViewById(R.id.ll_play_movie).requestFocus();
        }

        // The launcher is registered during onCreate, as the activity result API requires
        // registration before the activity starts; checkStoragePermission launches it later.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TargetCallback(this, 22));

        // Runs last, so every view the results fill in is already bound.
        fetchVodInfo();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back and home are consumed only on ACTION_DOWN; every other key, and any other action,
        // goes to the base class.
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
    public final void onPause() {
        try {
            // Removing the pending refreshTask stops the one-second refresh while the screen is
            // hidden; onResume starts it again through updateDownloadProgress.
            uiHandler.removeCallbacks(refreshTask);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateDownloadProgress(); // Initial update
    }

    /**
     * Scans DownloadService.H by index and stops at the first entry whose type is empty or
     * "download_movie" and whose streamId equals this movie's. A match shows the bar, close button
     * and a percentage line; no match hides them and defers to updateDownloadedStatus. Any
     * exception is swallowed, and the finally block always schedules the next run.
     */
    public final void updateDownloadProgress() {
        boolean isDownloading = false;
        int progress = 0;
        try {
            int idx = -1;
            for (int i = 0; i < DownloadService.H.size(); i++) {
                DownloadItem task = DownloadService.H.get(i);

                if (task != null && (task.type.isEmpty() || "download_movie".equals(task.type)) &&
                        streamId.equals(task.streamId)) {

                    isDownloading = true;
                    idx = i;
                    break;
                }
            }

            if (isDownloading) {
                if (downloadState != null) downloadState.downloading = true;
                downloadProgress.setVisibility(View.VISIBLE);
                downloadCloseButton.setVisibility(View.VISIBLE);

                // Reads the progress through the saved index of the matched entry, not from the
                // loop variable.
                progress = DownloadService.H.get(idx).progress;
                downloadProgress.setProgress(progress);
                String statusText = formatProgress(progress);
                // Returning here still runs the finally block, so the refresh stays scheduled even
                // without a status view.
                if (downloadStatus == null) return;
                downloadStatus.setText(statusText);
                downloadStatus.setVisibility(View.VISIBLE);
            } else {
                if (downloadState != null) downloadState.downloading = false;
                downloadProgress.setVisibility(View.GONE);
                downloadCloseButton.setVisibility(View.GONE);
                // Resetting the bar to zero keeps a finished or cancelled download from showing
                // its last value if the bar reappears.
                downloadProgress.setProgress(0);
                updateDownloadedStatus();
            }
        } catch (Exception e) {
            // Ignored; the refresh is rescheduled below
        } finally {
            // Removing before posting leaves at most one refreshTask queued, even when onResume
            // calls this while one is already waiting.
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.postDelayed(refreshTask, 1000);
        }
    }

    /**
     * Asks the database whether a "download_movie" file for this stream id and container extension
     * exists, with the extension passed through ensureDotExtension first. Boolean.TRUE.equals
     * treats a null answer as false. Without a status view or downloadState, the result is false
     * and the status line is hidden.
     */
    public final void updateDownloadedStatus() {
        boolean isFileDownloaded = false;
        if (downloadStatus != null && downloadState != null) {
            isFileDownloaded = Boolean.TRUE.equals(playbackStorage.isDownloaded(
                    "download_movie",
                    streamId,
                    PlayerUtils.ensureDotExtension(downloadState.containerExtension)
            ));
        }
        if (isFileDownloaded) {
            String downloadedText = getString(R.string.downloaded);
            if (downloadStatus == null) return;

            downloadStatus.setText(downloadedText);
            downloadStatus.setVisibility(View.VISIBLE);
        } else {
            hideDownloadStatus();
        }
    }

    /**
     * Clamps to 0..100 before formatting, so 130 becomes "<downloading text> 100%" and -5 becomes
     * "<downloading text> 0%". In the pattern, %% prints a literal percent sign and the number
     * uses the default locale.
     */
    public final String formatProgress(int progress) {
        progress = Math.max(0, Math.min(100, progress));
        return String.format(Locale.getDefault(), "%s %d%%", getString(R.string.downloading),
                progress);
    }

    public final void hideDownloadStatus() {
        if (downloadStatus == null) return;
        downloadStatus.setText("");
        downloadStatus.setVisibility(View.GONE);
    }

    /**
     * Picks the permission by API level: READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE on
     * API 29 to 32, and WRITE_EXTERNAL_STORAGE below that. When the permission is missing, it
     * launches the request and returns false right away. The user's answer arrives later through
     * the launcher's callback, so a false result means the caller should stop for now.
     */
    public final Boolean checkStoragePermission() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        } else {
            return true;
        }
    }

    public final void fetchVodInfo() {
        // Offline, only a toast appears and no request is sent, so the loading indicator stays in
        // place.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            return;
        }

        new MediaLoadTask(
                this,
                new TaskDispatcher(this, 16),
                PlayerUtils.buildActionBody("get_vod_info", "vod_id", streamId, prefs.getUsername(), prefs.getPassword())
        ).execute();
    }

    /**
     * The isLoaded preference decides which loading indicator was used. A true value removes the
     * shimmer layout and its children; otherwise any showing progress dialog is dismissed.
     */
    public final void hideProgress() {
        if (Boolean.TRUE.equals(prefs.isLoaded())) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
