/*
 * Shows a paged grid of live channels beside a vertical category list, in online mode or playlist
 * mode taken from the launching intent's pageType extra. onCreate wires the views and listeners,
 * then posts an init task. A category pick through selectCategory cancels any running loader,
 * clears the items and posts another task. loadCategories starts a BackgroundTask in playlist mode
 * or a SeriesLoader otherwise, for the current page and category, and handleResult appends each
 * page that comes back. The page, items, isLastPage, contentType and totalCount fields are state
 * these steps read and reset, and updateAdapterState turns them into the load-more footer's state.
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

import window.WindowUtils;

import app.async.BackgroundTask;
import app.async.SeriesLoader;

import app.iptv.util.PlayerUtils;


import ui.ThemeApplier;

import androidx.recyclerview.widget.ConcatAdapter;

import app.callbacks.ContentStore;
import app.callbacks.GridSpanLookup;
import app.callbacks.LiveTvCallback;
import app.callbacks.LiveTvCallbacks;
import core.LiveTvClickListener;
import app.callbacks.LiveTvInitTask;
import app.callbacks.LiveTvScrollTask;

import app.callbacks.InsetsPaddingListener;

import androidx.activity.result.ActivityResultLauncher;

import app.list.CategoryAdapter;
import app.list.LoadMoreAdapter;
import app.list.MultiTypeAdapter;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import java.util.ArrayList;
import java.util.WeakHashMap;

import dialogs.DialogHelper;

import app.iptv.dispatch.TaskDispatcher;

import theme.ThemeUtils;

import models.CatchUpCategory;
import model.ChannelItem;

import insets.ViewInsets;
import compat.ViewTagStore;

public class LiveTvActivity extends BaseActivity {

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new LiveTvCallbacks(this, 3)
    );

    public MultiTypeAdapter multiTypeAdapter;
    public ConcatAdapter listAdapter;
    public LoadMoreAdapter loadMoreAdapter;

    public SeriesLoader seriesLoader;
    public BackgroundTask backgroundTask;

    /**
     * Category key passed to the loaders. It starts at "0" unless the intent carries cat_id, and
     * in playlist mode selectCategory stores the category name here instead of its id.
     */
    public String selectedCategoryId = "0";
    public String pageType = "online";

    public FrameLayout emptyLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ArrayList categories;
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryRecyclerView;
    public ProgressBar categoryProgressBar;

    public ArrayList items;
    /**
     * Once true, handleResult ignores every further result and updateAdapterState keeps the
     * load-more footer hidden.
     */
    public Boolean isLastPage = false;
    public Boolean adapterCreated = false;
    public Boolean isRefreshing = false;
    /**
     * Next page number passed to the loaders; handleResult advances it only after a successful,
     * non-empty page.
     */
    public int page = 1;
    /**
     * 0 for ordinary categories and 1 to 3 for the category ids "01" to "03". Only 0 lets
     * countItems count and the load-more footer show.
     */
    public int contentType = 0;
    public int selectedIndex = 1;
    public int totalCount = 0;
    /**
     * When set, handleResult clears it once and scrolls to the first row of the page it just
     * appended.
     */
    public boolean pendingScroll = false;

    public ProgressDialog progressDialog;
    public AdsHelper adsHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.applyTheme(this);
        View themeView = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsHandler = new InsetsPaddingListener(23);
        WeakHashMap tagMap = ViewTagStore.tags;
        ViewInsets.apply(themeView, insetsHandler);

        Intent intent = getIntent();
        // pageType is reset to online and then overwritten only by a non-null extra, so a missing
        // intent or extra keeps the defaults.
        pageType = "online";
        if (intent != null) {
            String type = intent.getStringExtra("pageType");
            if (type != null) pageType = type;
            String catId = intent.getStringExtra("cat_id");
            if (catId != null) selectedCategoryId = catId;
        }

        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyWindowStyle(this);

        TextView tvPageTitle = findViewById(R.id.tv_page_title);
        tvPageTitle.setText(getString(R.string.live_tv_home));

        View bgLayout = findViewById(R.id.theme_bg);
        bgLayout.setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // Back button
        findViewById(R.id.iv_back_page).setOnClickListener(new LiveTvClickListener(this, 3));
        // On a TV box the on-screen back button is hidden; the back key is still handled in
        // onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        categoryProgressBar = findViewById(R.id.pb_cat);
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        adsHelper = new AdsHelper(this, new LiveTvCallbacks(this, 4));

        items = new ArrayList();
        categories = new ArrayList<>();
        loadMoreAdapter = new LoadMoreAdapter(this, new LiveTvClickListener(this, 4));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // Six columns on a TV box, five elsewhere; handleResult later installs a GridSpanLookup on
        // this manager.
        layoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(OptimizedItemAnimator.create());
        recyclerView.setNestedScrollingEnabled(false);

        // Orientation 1 is LinearLayoutManager.VERTICAL, so categories stack in one unreversed
        // column.
        LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        categoryRecyclerView.setLayoutManager(llm);
        categoryRecyclerView.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new LiveTvClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new LiveTvClickListener(this, 1));

        // Playlist mode has no category filter button; every other mode gets a click listener on
        // it.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new LiveTvClickListener(this, 2));
        }

        // Posting with zero delay defers the init task until onCreate has returned and the main
        // looper is free, so it runs against fully wired views.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvInitTask(this, 2), 0L);
    }

    /**
     * Appends a loaded page of items and refreshes the list.
     */
    public static void handleResult(LiveTvActivity activity, String resultStatus, ArrayList resultItems) {
        // Once the last page is known, late results, including those from loaders cancelled in
        // selectCategory, are dropped without touching the list.
        if (Boolean.TRUE.equals(activity.isLastPage)) return;

        // Any status other than "1" counts as a failed load: the list stays as it is and only the
        // empty or visible state is refreshed.
        if (!resultStatus.equals("1")) {
            activity.updateEmptyState();
            return;
        }

        if (resultItems.isEmpty()) {
            activity.isLastPage = true;
            activity.updateEmptyState();
            return;
        }

        // Example: with page 2, 40 items held and 20 returned, page becomes 3 and items grows to
        // 60.
        activity.page = activity.page + 1;
        // Holds the number of items in the page just loaded, not the previous list size; the
        // insert notice and the scroll target both use it.
        int oldItemCount = resultItems.size();
        activity.items.addAll(resultItems);

        // On the first successful page the adapter is built over the shared items list, so later
        // pages only need a range-insert notice rather than a new adapter.
        if (Boolean.FALSE.equals(activity.adapterCreated)) {
            activity.multiTypeAdapter = new MultiTypeAdapter(activity, activity.items, new LiveTvCallbacks(activity, 1));
            // setIsolateViewTypes(false) makes ConcatAdapter pass child view types through without
            // remapping them per adapter; the load-more footer follows all channel rows.
            activity.listAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                    new RecyclerView.Adapter[]{activity.multiTypeAdapter, activity.loadMoreAdapter});
            activity.recyclerView.setAdapter(activity.listAdapter);

            GridLayoutManager manager = (GridLayoutManager) activity.recyclerView.getLayoutManager();
            if (manager != null) {
                manager.setSpanSizeLookup(new GridSpanLookup(activity, manager, 0));
            }
            activity.recyclerView.requestFocus();
            activity.updateEmptyState();
        } else {
            if (activity.multiTypeAdapter != null && oldItemCount > 0) {
                // Example: 40 items before and 20 appended gives size 60, so the insert starts at
                // position 40 with count 20, which is where addAll put them.
                int startPos = Math.max(0, activity.items.size() - oldItemCount);
                activity.multiTypeAdapter.notifyItemRangeInserted(startPos, oldItemCount);
            }
        }

        if (activity.pendingScroll) {
            activity.pendingScroll = false;
            // Same start position as the insert, so the scroll lands on the first new channel.
            int startPos = Math.max(0, activity.items.size() - oldItemCount);
            if (activity.recyclerView != null) {
                activity.recyclerView.post(new LiveTvScrollTask(activity, startPos, 0));
            }
        }
    }

    /**
     * Starts loading the current page for the selected category. Playlist mode uses
     * BackgroundTask; other modes use SeriesLoader, which also receives contentType. Each loader
     * is kept in a field so selectCategory and onDestroy can cancel it.
     */
    public final void loadCategories() {
        if (pageType.equals("playlist")) {
            backgroundTask = new BackgroundTask(this, page, selectedCategoryId, new LiveTvCallback(this, 1));
            backgroundTask.execute();
        } else {
            seriesLoader = new SeriesLoader(this, page, selectedCategoryId, contentType, new TaskDispatcher(this, 24));
            seriesLoader.execute();
        }
    }

    /**
     * Reads the name of the category at selectedIndex. Names flagged as adult content open the
     * lock dialog; others post the init task at once.
     */
    public final void checkAdultLock() {
        if (PlayerUtils.isAdultContent(((CatchUpCategory) categories.get(selectedIndex)).name)) {
            DialogHelper.showLockDialog(this, selectedIndex, new LiveTvCallbacks(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveTvInitTask(this, 1), 0L);
        }
    }

    /**
     * Out-of-range positions are ignored. A valid pick cancels both loaders and empties the list
     * before a reload is posted.
     */
    public final void selectCategory(int position) {
        if (position < 0 || position >= categories.size()) return;
        selectedIndex = position;
        // Playlist mode keys categories by name, other modes by id.
        selectedCategoryId = pageType.equals("playlist")
                ? ((CatchUpCategory) categories.get(position)).name
                : ((CatchUpCategory) categories.get(position)).id;

        categoryAdapter.setSelectedPosition(position);

        if (backgroundTask != null) backgroundTask.cancel();
        if (seriesLoader != null) seriesLoader.cancel();

        // Marking the last page first makes handleResult drop any page still arriving and makes
        // updateAdapterState below hide the footer.
        isLastPage = true;
        updateAdapterState(false);
        if (!items.isEmpty()) items.clear();
        if (multiTypeAdapter != null) multiTypeAdapter.notifyDataSetChanged();

        showLoading();

        if (!pageType.equals("playlist")) {
            ArrayList categoryList = categories;
            int type;
            if (categoryList != null) {
                // Example: a category with id "02" gives contentType 2; any other id, including
                // "0", gives 0.
                switch (((CatchUpCategory) categoryList.get(position)).id) {
                    case "01":
                        type = 1;
                        break;
                    case "02":
                        type = 2;
                        break;
                    case "03":
                        type = 3;
                        break;
                    default:
                        type = 0;
                        break;
                }
            } else {
                type = 0;
            }
            contentType = type;
        }

        // The reload is posted rather than called, so it runs after this click handling finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new LiveTvInitTask(this, 0), 0L);
    }

    /**
     * Shows the list when items exist. Otherwise it hides the list and inflates a fresh empty row,
     * removing the previous one first so repeated calls don't stack views. In both cases the
     * footer is then refreshed.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyLayout.addView(emptyView);
        }
        updateAdapterState(false);
    }

    /**
     * Shows only the progress bar, hiding both the list and the empty view.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    public final void updateAdapterState(boolean isDimmed) {
        // Example: contentType 0, not the last page, 50 items shown and totalCount 120 gives true
        // with counts 50 and 120; with 120 of 120 it gives false.
        boolean shouldShowLoadMore = (contentType == 0) && Boolean.FALSE.equals(isLastPage)
                && !items.isEmpty() && totalCount > items.size();
        if (loadMoreAdapter != null) {
            loadMoreAdapter.isLoading = shouldShowLoadMore;
            loadMoreAdapter.isDimmed = isDimmed;
            loadMoreAdapter.shownCount = items.size();
            loadMoreAdapter.totalCount = totalCount;
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes totalCount from ContentStore for the current category. A non-zero contentType
     * leaves it at 0, which keeps the footer hidden.
     */
    public final void countItems() {
        totalCount = 0;
        if (contentType != 0) return;

        ContentStore dbHelper = new ContentStore(this);
        if (pageType.equals("playlist")) {
            // In playlist mode selectedCategoryId holds a category name set by selectCategory,
            // compared here with each item's categoryId; a null or empty key counts every playlist
            // stream.
            if (selectedCategoryId != null && !selectedCategoryId.isEmpty()) {
                int count = 0;
                ArrayList playlists = dbHelper.getStreamPlaylists();
                int size = playlists.size();
                for (int i = 0; i < size; i++) {
                    ChannelItem item = (ChannelItem) playlists.get(i);
                    if (selectedCategoryId.equals(item.categoryId)) count++;
                }
                totalCount = count;
            } else {
                totalCount = dbHelper.getStreamPlaylists().size();
            }
        } else {
            totalCount = dbHelper.getLiveStreamsByCategory(selectedCategoryId).size();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels the dialog and both loaders before the base class tears the activity down.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        if (backgroundTask != null) backgroundTask.cancel();
        if (seriesLoader != null) seriesLoader.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen at once, Home goes through ThemeUtils.goHome, and all other
        // keys fall through to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final int DEFAULT_INDEX = 0;
}
