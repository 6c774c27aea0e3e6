/*
 * Shows a landscape series browser: a vertical category list beside a card grid that loads in
 * pages through SeriesLoader. onCreate wires the views, listeners and a LoadMoreAdapter, then
 * posts a SeriesInitRunnable step to the main looper. Loading state lives in public fields, and
 * the listener, callback and runnable objects built here are each handed this activity.
 * selectCategory resets the list and state before posting a reload, and checkParentalLock puts
 * adult categories behind a lock dialog. updateEmptyState and updateLoadMoreState refresh the
 * empty view and the pagination footer. onDestroy cancels a running loader and the progress
 * dialog.
 */
package oblenia.player.activity;

import android.content.Context;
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

import app.callbacks.SeriesInitRunnable;
import app.callbacks.SeriesCallbacks;
import app.callbacks.SeriesClickListener;
import app.callbacks.InsetsPaddingListener;

import androidx.activity.result.ActivityResultLauncher;

import app.list.CategoryAdapter;
import app.list.MovieCardAdapter;
import app.list.LoadMoreAdapter;

import app.async.SeriesLoader;

import app.licenses.ComponentHolder;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import app.iptv.util.PlayerUtils;

import models.CatchUpCategory;

import java.util.ArrayList;

import dialogs.DialogHelper;

import theme.ThemeUtils;

import insets.ViewInsets;

import window.WindowUtils;

public class SeriesActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ProgressBar progressBar, categoryProgressBar;
    /**
     * These flags are boxed. Because updateLoadMoreState uses Boolean.FALSE.equals(isLoading), a
     * null isLoading hides the footer just as true does.
     */
    public Boolean isLoading = false , hasMoreItems = false , isSearching = false;
    public RecyclerView seriesRecycler, categoryRecycler;
    public ArrayList seriesList;
    public ArrayList categories;
    public MovieCardAdapter itemAdapter;
    public LoadMoreAdapter paginationAdapter;
    public ConcatAdapter listAdapter;
    public CategoryAdapter categoryListAdapter;
    public SeriesLoader loader;
    public AdsHelper seriesHelper;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    /**
     * pageNumber starts at 1 and is passed to every new SeriesLoader.
     */
    public int pageNumber = 1;
    /**
     * 0 means the default listing, the only mode in which load-more is offered. selectCategory
     * maps category ids "01" to "04" to values 1 to 4.
     */
    public int filterType = 0;
    /**
     * checkParentalLock reads categories.get(categoryIndex), so with this starting value of 1 the
     * list must hold at least two entries unless selectCategory has already set the index.
     */
    public int categoryIndex = 1;
    /**
     * pageOffset acts as the total count available. The footer shows only while it exceeds the
     * number loaded: 120 against 60 loaded shows it, and 60 against 60 hides it.
     */
    public int pageOffset = 0;
    public boolean isInitialized = false;
    /**
     * "0" is the fallback when the intent carries no cat_id extra.
     */
    public String categoryId = "0";
    public final ActivityResultLauncher resultLauncher;

    /**
     * The launcher is registered in the constructor, which satisfies the Activity Result API rule
     * that registration happens before the activity is started.
     */
    public SeriesActivity() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SeriesCallbacks(this, 3)
        );
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        
        
        @SuppressWarnings("UnnecessaryLocalVariable") 
        final View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetsPaddingListener(8));
        

        Intent intent = getIntent();
        // cat_id is read before any load is posted, so the first SeriesLoader already uses the
        // requested category.
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        WindowUtils.setupWindow(SeriesActivity.this);
        WindowUtils.setupSystemUi(SeriesActivity.this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.series_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(SeriesActivity.this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 3));
        // On a TV box the on-screen back arrow is hidden and the remote's Back key, handled in
        // onKeyDown, is the way out.
        if (DeviceUtils.isTvBox(SeriesActivity.this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }


        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyContainer = findViewById(R.id.fl_empty);
        seriesRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);
        progressDialog = new ProgressDialog(SeriesActivity.this);
        seriesHelper = new AdsHelper(SeriesActivity.this , new SeriesCallbacks(this, 4));


        seriesList = new ArrayList<>();
        categories = new ArrayList<>();
        paginationAdapter = new LoadMoreAdapter(this , new SeriesClickListener(this, 4));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // The span count set here replaces the 1 passed to the constructor: 6 columns on a TV box,
        // 5 otherwise.
        layoutManager.setSpanCount(DeviceUtils.isTvBox(SeriesActivity.this) ? 6 : 5);

        seriesRecycler.setLayoutManager(layoutManager);
        seriesRecycler.setItemAnimator(OptimizedItemAnimator.create());
        seriesRecycler.setNestedScrollingEnabled(false);

        // Set up category RecyclerView
        LinearLayoutManager catLayoutManager = new LinearLayoutManager(this, 1, false);
        categoryRecycler.setLayoutManager(catLayoutManager);
        categoryRecycler.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new SeriesClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new SeriesClickListener(this, 2));


        // Start loading on the next main-loop pass
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesInitRunnable(this, 2), 0L);

    }
    @Override
    public final void onDestroy() {
        // The progress dialog is cancelled only when it is showing, before the activity's window
        // is torn down.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        // Cancelling the loader last created stops a load that is still running when the screen
        // closes. Only the most recent loader is referenced.
        if (loader != null) loader.cancel();
        super.onDestroy();
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly, with no confirmation dialog.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call replaces loader with a new one built from the current pageNumber, categoryId and
     * filterType, so callers must set those fields first. Only this latest instance can later be
     * cancelled.
     */
    public final void loadSeries() {
        loader = new SeriesLoader(
                this,
                pageNumber,
                categoryId,
                filterType,
                new ComponentHolder(this, 29));
        loader.execute();
    }

    public final void checkParentalLock() {
        // The adult check runs on the category's name. An adult category opens the lock dialog,
        // which receives categoryIndex and a SeriesCallbacks, and no load is posted from here. Any
        // other category posts the next step straight away.
        boolean isAdult = PlayerUtils.isAdultContent(((CatchUpCategory) categories.get(categoryIndex)).name);
        if (isAdult) {
            // Show parental lock dialog
            DialogHelper.showLockDialog(this,categoryIndex, new SeriesCallbacks(this, 2));
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesInitRunnable(this, 1), 0L);
    }

    public final void selectCategory(int position) {
        // Out-of-range positions, including position == categories.size(), are ignored and leave
        // all state unchanged.
        if (position < 0 || position >= categories.size()) return;

        categoryIndex = position;
        categoryId = ((CatchUpCategory) categories.get(categoryIndex)).id;
        categoryListAdapter.setSelectedPosition(categoryIndex);

        // The old category's loader is cancelled before the state is reset, so it stops before a
        // load for the new category is posted.
        if (loader != null) {
            loader.cancel();
        }
        // isLoading is set before updateLoadMoreState runs, so the footer hides during the switch.
        isLoading = true;
        updateLoadMoreState(false);

        if (!seriesList.isEmpty()) {
            seriesList.clear();
        }
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }

        progressBar.setVisibility(View.VISIBLE);
        seriesRecycler.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);

        // Category id "03" gives filterType 3, and any id outside "01" to "04", such as "17",
        // gives 0. Only the 0 case keeps load-more available.
        filterType = switch (((CatchUpCategory) categories.get(position)).id) {
            case "01" -> 1;
            case "02" -> 2;
            case "03" -> 3;
            case "04" -> 4;
            default -> 0;
        };


        new Handler(Looper.getMainLooper()).postDelayed(new SeriesInitRunnable(this, 0), 0L);
    }

    /**
     * The container is cleared before a new row_empty view is inflated, so repeated calls leave a
     * single empty view. No parent is passed to inflate, so no parent layout params are applied.
     */
    public final void updateEmptyState() {
        if (seriesList.isEmpty()) {
            seriesRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyView);
        } else {
            seriesRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
        // The footer is refreshed on both branches, because an empty list always hides it.
        updateLoadMoreState(false);
    }

    /**
     * The type argument only sets the footer's dimmed state. Visibility needs all four conditions:
     * default filter, a false isLoading, a non-empty list, and pageOffset above the loaded count.
     * The adapter also receives the loaded count and total and is then fully redrawn.
     */
    public final void updateLoadMoreState(boolean type) {
        // Load more is only offered for the default listing
        boolean show = filterType == 0 && Boolean.FALSE.equals(isLoading) && !seriesList.isEmpty() && pageOffset > seriesList.size();

        if (paginationAdapter != null) {
            paginationAdapter.isLoading = show;
            paginationAdapter.isDimmed = type;
            paginationAdapter.shownCount = seriesList.size();
            paginationAdapter.totalCount = pageOffset;
            paginationAdapter.notifyDataSetChanged();
        }
    }

}
