package oblenia.player.activity.ui;

import static java.lang.Boolean.TRUE;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a1;

import app.player.listeners.MovieUiActionHandler;
import app.player.listeners.MovieUiLongClickListener;
import app.player.listeners.MovieUiNavClickListener;
import app.player.listeners.MovieUiRotationTask;
import app.player.listeners.MultiCallbackHelper;

import constants.AppConstants;
import insets.ViewInsets;
import listeners.MovieUiCallback;
import listeners.MovieUiListener;
import model.Movie;
import oblenia.player.R;
import theme.ThemeUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The Movie UI home screen (is_theme 8): today's date, a slider of the stored movies' posters,
 * the live/movies/series tiles with their last update, a reload of each type (ContentLoadTask,
 * on a long press or from its last-update row) with its progress, the screens that need live
 * data, profile, settings and logout.
 */
public class MovieUiActivity extends ThemeHomeActivity {

    // Read by MultiCallbackHelper (variant 2).
    public static final int staticMarker = 0;

    public ImageView sliderImage;
    public TextView sliderTitle;

    public ProgressBar liveProgress;
    public ProgressBar movieProgress;
    public ProgressBar serialsProgress;

    public final Handler serialsHandler = new Handler(Looper.getMainLooper());

    // The slider moves on every 20 s (MovieUiRotationTask 0 reposts this runnable).
    public final Handler sliderHandler = new Handler(Looper.getMainLooper());
    public final Runnable sliderRunnable = new MovieUiRotationTask(this, 0);

    public int liveProgressCount = 0;
    public int movieProgressCount = 0;
    public int serialsProgressCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_movie_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(2));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        hideTotals();

        liveProgress = findViewById(R.id.pb_live_tv);
        movieProgress = findViewById(R.id.pb_movie);
        serialsProgress = findViewById(R.id.pb_serials);

        sliderImage = findViewById(R.id.iv_slider);
        sliderTitle = findViewById(R.id.tv_slider_title);

        // The codes of MovieUiNavClickListener; a type is reloaded by a long press on its tile.
        findViewById(R.id.select_live).setOnClickListener(new MovieUiNavClickListener(this, 0));
        findViewById(R.id.select_movie).setOnClickListener(new MovieUiNavClickListener(this, 1));
        findViewById(R.id.select_serials).setOnClickListener(new MovieUiNavClickListener(this, 2));
        findViewById(R.id.select_epg).setOnClickListener(new MovieUiNavClickListener(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new MovieUiNavClickListener(this, 4));
        findViewById(R.id.iv_notifications).setOnClickListener(new MovieUiNavClickListener(this, 5));
        findViewById(R.id.select_catch_up).setOnClickListener(new MovieUiNavClickListener(this, 6));
        findViewById(R.id.iv_radio).setOnClickListener(new MovieUiNavClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new MovieUiNavClickListener(this, 8));
        findViewById(R.id.iv_profile).setOnClickListener(new MovieUiNavClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new MovieUiNavClickListener(this, 10));
        findViewById(R.id.iv_settings).setOnClickListener(new MovieUiNavClickListener(this, 11));

        findViewById(R.id.select_live).setOnLongClickListener(new MovieUiLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new MovieUiLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new MovieUiLongClickListener(this, 2));

        // A "last updated" row loads its type, or offers its reload once it is loaded.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(v -> renew(v, "date_tv", 0));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(v -> renew(v, "date_movies", 1));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(v -> renew(v, "date_series", 2));

        saveSyncedDates();
        updateDateViews();

        // The account's details once the screen is up.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieUiRotationTask(this, 1), 600);

        getOnBackPressedDispatcher().addCallback(this, new a1(this, 25));
    }

    // Stored movies also fill the slider.
    @Override
    public final void updateDateView(Boolean empty, String key, boolean showOverlays) {
        super.updateDateView(empty, key, showOverlays);
        if (key.equals("date_movies") && !TRUE.equals(empty)) {
            loadSlider();
        }
    }

    // Not loaded: the tile's click loads it; loaded: the tile's long press offers the reload.
    public final void renew(View row, String key, int index) {
        if (sharedPref.getDate(key).isEmpty()) {
            new MovieUiNavClickListener(this, index).onClick(row);
        } else {
            new MovieUiLongClickListener(this, index).onLongClick(row);
        }
    }

    public final void loadLive() {
        loadContent(new MovieUiListener(this, 0), 0, liveProgress);
    }

    public final void loadMovies() {
        loadContent(new MovieUiCallback(this), 1, movieProgress);
    }

    public final void loadSeries() {
        loadContent(new MovieUiListener(this, 1), 2, serialsProgress);
    }

    public final boolean isLiveDataLoaded() {
        return hasLiveData(new MovieUiActionHandler(this, 1));
    }

    // Up to ten stored movies for the slider, from the first one.
    public final void loadSlider() {
        ArrayList<Movie> movies = contentStore.getMovies();
        AppConstants.sliderList = new ArrayList(movies.subList(0, Math.min(10, movies.size())));
        AppConstants.sliderPosition = 0;
        updateSlider();
        sliderHandler.removeCallbacks(sliderRunnable);
        sliderHandler.postDelayed(sliderRunnable, 20000);
    }

    // Shows the slider's current movie: its poster and name.
    public final void updateSlider() {
        if (AppConstants.sliderPosition >= AppConstants.sliderList.size()) {
            return;
        }
        Movie movie = (Movie) AppConstants.sliderList.get(AppConstants.sliderPosition);
        sliderTitle.setText(movie.name);
        if (movie.imageUrl == null || movie.imageUrl.isEmpty()) {
            sliderImage.setImageResource(ThemeUtils.getPlaceholder(this));
        } else {
            Picasso.get().load(movie.imageUrl).placeholder(ThemeUtils.getPlaceholder(this))
                    .error(ThemeUtils.getPlaceholder(this)).into(sliderImage);
        }
    }

    @Override
    public final void onDestroy() {
        sliderHandler.removeCallbacks(sliderRunnable);
        super.onDestroy();
    }
}
