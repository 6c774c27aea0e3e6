/*
 * Shows a landscape, paged grid of movies beside a category list, filled from either a playlist
 * source or an online source depending on the "pageType" intent extra. loadMovies starts the
 * loader for the current page and category, and each finished page comes back through
 * onItemsLoaded. That method appends the items, builds the concatenated card and load-more
 * adapters, and keeps the empty view in step. selectCategory cancels both loaders, clears the
 * grid, recomputes filterType and posts a MovieTask. updateAdapterState drives the load-more
 * footer from movieCount, which updateMovieCount computes. The helper callback classes are all
 * built with this activity and an integer mode, and share its state through its public fields.
 */
package oblenia.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import ui.ThemeApplier;

import androidx.recyclerview.widget.ConcatAdapter;

import app.callbacks.ContentStore;
import app.callbacks.GridSpanLookup;
import app.callbacks.MovieCallbacks;
import app.callbacks.MovieClickListener;
import app.callbacks.MovieLoadCallback;
import app.callbacks.MovieScrollRunnable;
import app.callbacks.MovieTask;

import androidx.activity.result.ActivityResultLauncher;

import app.list.CategoryAdapter;
import app.list.LoadMoreAdapter;
import app.list.MovieCardAdapter;

import app.callbacks.InsetsPaddingListener;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import java.util.ArrayList;

import dialogs.DialogHelper;

import app.async.BackgroundTask;
import app.async.SeriesLoader;

import models.CatchUpCategory;
import model.Movie;

import app.iptv.dispatch.TaskDispatcher;

import app.iptv.util.PlayerUtils;

import theme.ThemeUtils;

import insets.ViewInsets;

import window.WindowUtils;

/**
 * Displays a grid of movies from online or playlist sources, grouped by category.
 */
public class MovieActivity extends BaseActivity {

    /**
     * Starting value of filterType. Pagination and the total count in updateMovieCount only run
     * while filterType equals this 0.
     */
    public static final int defaultFilter = 0;

    public RecyclerView movieList;
    public RecyclerView categoryList;
    public ProgressBar loadingBar;
    public ProgressBar categoryLoadingBar;
    public FrameLayout emptyContainer;

    // State
    public ArrayList<Movie> movies;
    /**
     * Raw list whose elements are cast to CatchUpCategory in startPlayback and selectCategory, so
     * it must only hold that type.
     */
    public ArrayList categories;
    /**
     * Passed to whichever loader runs. onItemsLoaded increments it once for each non-empty page it
     * accepts.
     */
    public int page = 1;
    /**
     * While TRUE, onItemsLoaded returns at once and ignores every result. An empty page sets it,
     * and so does selectCategory.
     */
    public Boolean endReached = Boolean.FALSE;
    /**
     * While FALSE, onItemsLoaded builds new adapters and attaches them instead of notifying an
     * insertion range.
     */
    public Boolean adapterCreated = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    /**
     * Index into categories. startPlayback reads it to pick the category whose name is checked.
     */
    public int selectedCategory = 1;
    /**
     * Set by selectCategory from the online category codes "01" to "04" as 1 to 4, and 0
     * otherwise. Any non-zero value turns off the footer and the count.
     */
    public int filterType = defaultFilter;

    // Total movie count used by the load-more footer
    public int movieCount = 0;

    // Scroll to the newly loaded items when the next page arrives
    public boolean pendingScroll = false;

    // Adapters
    public MovieCardAdapter adapter;
    public LoadMoreAdapter paginationAdapter;
    public ConcatAdapter concatAdapter;
    public CategoryAdapter categoryAdapter;

    // Data loaders
    public String pageType = "online";
    /**
     * Holds a category name on playlist pages and a category id on online pages, as selectCategory
     * stores them. It starts as "0" unless the "cat_id" extra overrides it.
     */
    public String categoryId = "0";
    /**
     * Only the loader matching pageType is created, but onDestroy and selectCategory cancel
     * whichever ones are non-null.
     */
    public SeriesLoader onlineLoader;
    public BackgroundTask playlistLoader;

    // Dialogs and utilities
    public ProgressDialog progressDialog;
    public AdsHelper filterHelper;
    /**
     * Registered during field initialisation, because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher launcher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new MovieCallbacks(this, 0)
            );

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout is inflated in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(25));

        Intent intent = getIntent();
        // Reset first, so a missing intent or a missing "pageType" extra falls back to the online
        // source.
        pageType = "online";
        if (intent != null) {
            // Get page type
            String page = intent.getStringExtra("pageType");
            if (page != null) {
                pageType = page;
            }
            // Get category id
            String id = intent.getStringExtra("cat_id");
            if (id != null) {
                categoryId = id;
            }
        }
        WindowUtils.setupWindow(this);
        WindowUtils.applyWindowSettings(this);

        TextView tvTitle = findViewById(R.id.tv_page_title);
        tvTitle.setText(getString(R.string.movies_home));

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));

        // Back button navigation
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickListener(this, 0));
        // On TV boxes the on-screen back icon is hidden; the remote's back key is handled in
        // onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        loadingBar = findViewById(R.id.pb);
        categoryLoadingBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        movieList = findViewById(R.id.rv);
        categoryList = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        filterHelper = new AdsHelper(this, new MovieCallbacks(this, 4));

        movies = new ArrayList<>();
        categories = new ArrayList<>();

        paginationAdapter = new LoadMoreAdapter(this, new MovieClickListener(this, 1));

        // --- Main movie grid ---------------------------------------------------
        int cols = DeviceUtils.isTvBox(this) ? 6 : 5;
        // Created with one span and then widened: 6 columns on TV boxes, 5 otherwise.
        GridLayoutManager grid = new GridLayoutManager(this, 1);
        grid.setSpanCount(cols);
        movieList.setLayoutManager(grid);
        movieList.setItemAnimator(OptimizedItemAnimator.create());
        movieList.setNestedScrollingEnabled(false);

        // --- Category list -----------------------------------------------------
        LinearLayoutManager catLayout = new LinearLayoutManager(this, 1, false);
        categoryList.setLayoutManager(catLayout);
        categoryList.setItemAnimator(OptimizedItemAnimator.create());

        // --- Buttons -----------------------------------------------------------
        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickListener(this, 2));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickListener(this, 3));

        // Playlist pages have no category filter button, so no click listener is attached to it.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickListener(this, 4));
        }

        // Continue setup on the next pass of the main loop
        new Handler(Looper.getMainLooper()).postDelayed(new MovieTask(this, 2), 0);
    }

    // -------------------------------------------------------------------------
    // Loading and data population
    // -------------------------------------------------------------------------

    public final void loadMovies() {
        // Both loaders take the current page and categoryId. Only the online one also receives
        // filterType, and each reports through its own callback object.
        if (pageType.equals("playlist")) {
            playlistLoader = new BackgroundTask(
                    this,
                    page,
                    categoryId,
                    new MovieLoadCallback(this, 1)
            );
            playlistLoader.execute();
        } else {
            onlineLoader = new SeriesLoader(
                    this,
                    page,
                    categoryId,
                    filterType,
                    new TaskDispatcher(this, 26)
            );
            onlineLoader.execute();
        }
    }

    /**
     * Handles a loaded page: appends the items, creates the adapters on the
     * first load and updates the empty state.
     */
    public static void onItemsLoaded(MovieActivity activity, String total, ArrayList result) {
        // Also drops pages from loaders that were still running when selectCategory set
        // endReached.
        if (Boolean.TRUE.equals(activity.endReached)) {
            return;
        }
        // Any total other than "1" only refreshes the empty state and leaves the list and page
        // untouched.
        if (total.equals("1")) {
            // An empty page means there is nothing more to fetch, so later deliveries are ignored.
            if (result.isEmpty()) {
                activity.endReached = Boolean.TRUE;
                activity.updateEmptyState();
            } else {
                activity.page++;

                // Append only new items; capture count before adding
                int newCount = result.size();
                // Example: with 40 movies shown and a 20-item page, the list grows to 60 and the
                // insertion range below starts at 40.
                activity.movies.addAll(result);

                if (Boolean.FALSE.equals(activity.adapterCreated)) {
                    activity.adapter = new MovieCardAdapter(activity, activity.movies, new MovieCallbacks(activity, 2));
                    // With isolateViewTypes set to false, the child adapters' view type values are
                    // used as they are, so the card and footer adapters must return different
                    // types.
                    activity.concatAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), activity.adapter, activity.paginationAdapter);
                    activity.movieList.setAdapter(activity.concatAdapter);
                    GridLayoutManager gm = (GridLayoutManager) activity.movieList.getLayoutManager();
                    if (gm != null) {
                        // The span size for each position, including the footer row after the
                        // cards, comes from GridSpanLookup.
                        gm.setSpanSizeLookup(new GridSpanLookup(activity, gm, 1));
                    }
                    activity.movieList.requestFocus();
                    activity.updateEmptyState();
                } else if (activity.adapter != null && newCount > 0) {
                    // Math.max guards against a negative start if the list were shorter than the
                    // new page.
                    int insertPos = Math.max(0, activity.movies.size() - newCount);
                    activity.adapter.notifyItemRangeInserted(insertPos, newCount);
                }

                // Deferred in-grid scroll to the first new item
                if (activity.pendingScroll) {
                    activity.pendingScroll = false;
                    // Points at the first item of the page just appended. The scroll is posted so
                    // it runs after the grid has laid out the inserted rows.
                    int scrollTo = Math.max(0, activity.movies.size() - newCount);
                    final View grid = activity.movieList;
                    if (grid != null) {
                        grid.post(new MovieScrollRunnable(activity, scrollTo, 0));
                    }
                }
            }
        } else {
            activity.updateEmptyState();
        }
        // Cleared on every accepted call, whether or not it added items. The early return above
        // leaves it unchanged.
        activity.isLoading = Boolean.FALSE;
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before the window goes away so it is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (playlistLoader != null) playlistLoader.cancel();
        if (onlineLoader != null) onlineLoader.cancel();
        super.onDestroy();
    }

    // -------------------------------------------------------------------------
    // Category selection and playback
    // -------------------------------------------------------------------------

    public final void startPlayback() {
        // Categories whose name PlayerUtils flags as adult open a lock dialog for the selected
        // index. All others post a MovieTask straight away.
        if (!PlayerUtils.isAdultContent(((CatchUpCategory) categories.get(selectedCategory)).name)) {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieTask(this, 1), 0);
        } else {
            DialogHelper.showLockDialog(
                    this,
                    selectedCategory,
                    new MovieCallbacks(this, 3)
            );
        }
    }

    public final void selectCategory(int index) {
        // Out-of-range indexes are ignored, which covers an empty category list.
        if (index < 0 || index >= categories.size()) {
            return;
        }

        selectedCategory = index;
        if (pageType.equals("playlist")) {
            // Playlist pages store the name because updateMovieCount matches it against each
            // Movie's categoryName.
            categoryId = ((CatchUpCategory) categories.get(index)).name;
        } else {
            categoryId = ((CatchUpCategory) categories.get(index)).id;
        }

        // Assumes categoryAdapter has already been assigned elsewhere, since it is used without a
        // null check.
        categoryAdapter.setSelectedPosition(index);

        // Cancel pending loads
        if (playlistLoader != null) {
            playlistLoader.cancel();
        }
        if (onlineLoader != null) {
            onlineLoader.cancel();
        }

        // Marked as ended so any page still delivered by a cancelled loader is discarded by
        // onItemsLoaded.
        endReached = Boolean.TRUE;

        // Collapse load-more while data is cleared
        updateAdapterState(false);

        // The list is cleared before notifyDataSetChanged so the adapter redraws from the empty
        // list it shares.
        if (!movies.isEmpty()) {
            movies.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        showLoading();

        if (!pageType.equals("playlist")) {
            String catId = ((CatchUpCategory) categories.get(index)).id;
            // Example: id "02" gives filterType 2, which hides the footer and skips the count. Any
            // unlisted id gives 0. Playlist pages keep the previous filterType.
            switch (catId) {
                case "01":
                    filterType = 1;
                    break;
                case "02":
                    filterType = 2;
                    break;
                case "03":
                    filterType = 3;
                    break;
                case "04":
                    filterType = 4;
                    break;
                default:
                    filterType = 0;
            }
        }

        // Posted to the main looper, so it runs after the current click or key event has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieTask(this, 0), 0);
    }

    // -------------------------------------------------------------------------
    // UI helpers
    // -------------------------------------------------------------------------

    public final void updateEmptyState() {
        // Also called with an empty list after a category change, which shows the placeholder in
        // place of the grid.
        if (!movies.isEmpty()) {
            movieList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            movieList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Existing children are removed first, so repeated calls do not stack several empty
            // rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the layout parameters of the row's root element are
            // not applied.
            View empty = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(empty);
        }
        // Recomputes the footer from the current list with its dimmed flag off.
        updateAdapterState(false);
    }

    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        movieList.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Updates the load-more footer state.
     *
     * @param isScrolling passed to the footer as its loading state
     */
    public final void updateAdapterState(boolean isScrolling) {
        // Example: filterType 0, endReached FALSE, 20 movies shown and movieCount 100 gives true.
        // With 100 of 100 shown, or any non-zero filter, it gives false.
        boolean hasMore =
                filterType == 0
                        && Boolean.FALSE.equals(endReached)
                        && !movies.isEmpty()
                        && movieCount > movies.size();
        if (paginationAdapter != null) {
            paginationAdapter.isLoading = hasMore;
            paginationAdapter.isDimmed = isScrolling;
            paginationAdapter.shownCount = movies.size();
            paginationAdapter.totalCount = movieCount;
            paginationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Calculates the total movie count for the current category.
     * Only computed when no special filter is active (filterType == 0).
     */
    public final void updateMovieCount() {
        // Reset first, so an active filter leaves 0, which keeps hasMore false in
        // updateAdapterState.
        movieCount = 0;
        if (filterType != 0) {
            return;
        }

        ContentStore store = new ContentStore(this);

        if (pageType.equals("playlist")) {
            // A null or empty category counts every playlist item.
            if (categoryId == null || categoryId.isEmpty()) {
                movieCount = store.getPlaylists().size();
            } else {
                int count = 0;
                // Counts items whose categoryName equals categoryId, which holds the selected name
                // on playlist pages.
                for (Movie m : store.getPlaylists()) {
                    if (categoryId.equals(m.categoryName)) {
                        count++;
                    }
                }
                movieCount = count;
            }
        } else {
            // Online pages take the size of the store's list for this category id.
            movieCount = store.getMoviesByCategory(categoryId).size();
        }
    }

    // -------------------------------------------------------------------------
    // Key handling
    // -------------------------------------------------------------------------

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the activity directly.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // The home key is routed to ThemeUtils.goHome instead of the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
