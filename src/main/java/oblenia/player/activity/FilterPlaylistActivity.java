/*
 * Lets the user pick one live stream from the M3U playlist. Groups sit in a vertical list, and the
 * chosen group's streams sit in a five-column grid that pages in as it is scrolled. onCreate wires
 * the views and posts FilterPlaylistTask 0 as the first load step. reloadData restarts paging at
 * page 1 when isReset is set, and it asks for the PIN first when the group is adult. Otherwise it
 * calls loadPlaylist, which sets isLoading and runs a BackgroundTask for selectedCategoryName and
 * page, handing the page to TaskDispatcher 22.
 */
package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.async.BackgroundTask;
import app.callbacks.FilterPlaylistCallback;
import app.callbacks.FilterPlaylistClickListener;
import app.callbacks.FilterPlaylistTask;
import app.iptv.dispatch.TaskDispatcher;
import app.iptv.util.PlayerUtils;
import app.list.CategoryAdapter;
import app.list.MultiTypeAdapter;

import dialogs.DialogHelper;

import model.ChannelItem;

import oblenia.player.R;

import java.util.ArrayList;

/**
 * Picks a live stream of the M3U playlist and returns its stream_id (RESULT_OK): the playlist's
 * groups on the left, a page of the chosen group's streams on the right.
 */
public class FilterPlaylistActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ArrayList categoryList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryRecycler;
    /**
     * Name of the group whose streams are paged. It is also the value PlayerUtils.isAdultContent
     * checks, and it is empty until a group is chosen.
     */
    public String selectedCategoryName = "";
    public String filterQuery = "";
    public int selectedPosition = 0;
    public ProgressDialog progressDialog;

    public ArrayList<ChannelItem> itemList = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    /**
     * isOver stops further page requests. isLoading blocks a second request while one runs, and
     * isScroll marks a load started by scrolling. None of them is cleared by the code here except
     * on reset.
     */
    public Boolean isOver = Boolean.FALSE;
    public Boolean isScroll = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    /**
     * When true, the next reloadData clears the items and starts again from page 1; it is cleared
     * as soon as that happens.
     */
    public boolean isReset = false;
    public int page = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
        findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        findViewById(R.id.btn_filter).setOnClickListener(new FilterPlaylistClickListener(this, 1));
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        findViewById(R.id.pb_cat).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.fl_empty);
        categoryRecycler = findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView = findViewById(R.id.rv);
        // The grid shows five streams per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) returning false means the grid is at its bottom. An empty
                // item list is skipped, so the first page comes only from reloadData, never from
                // scrolling.
                if (!view.canScrollVertically(1) && Boolean.FALSE.equals(isOver)
                        && Boolean.FALSE.equals(isLoading) && !itemList.isEmpty()) {
                    isScroll = Boolean.TRUE;
                    loadPlaylist();
                }
            }
        });

        // A zero delay still queues the task behind the current main-thread work, so it runs only
        // after onCreate has finished wiring every view.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(this, 0), 0);
    }

    /** Loads the next page of the selected group (TaskDispatcher 22 shows it). */
    public final void loadPlaylist() {
        // Set before the task starts, so onScrolled asks for no second page while this one is
        // still loading.
        isLoading = Boolean.TRUE;
        new BackgroundTask(this, page, selectedCategoryName, new TaskDispatcher(this, 22)).execute();
    }

    /** Starts the list again from its first page; an adult group asks for the PIN first. */
    public final void reloadData() {
        // For example, with page at 4, a reset clears the items, tells the adapter so it drops the
        // old rows, and puts page back to 1 with isOver and isScroll false.
        if (isReset) {
            isReset = false;
            itemList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            isOver = Boolean.FALSE;
            isScroll = Boolean.FALSE;
        }
        // For an adult group, the PIN dialog opens with selectedPosition and
        // FilterPlaylistCallback 0, and no page load starts here.
        if (PlayerUtils.isAdultContent(selectedCategoryName)) {
            DialogHelper.showLockDialog(this, selectedPosition, new FilterPlaylistCallback(this, 0));
        } else {
            loadPlaylist();
        }
    }

    /** Filters the group column by the search text. */
    public final void applyFilter(String query) {
        // Before the group adapter exists the query is ignored; it is not kept for later.
        if (categoryAdapter != null) {
            categoryAdapter.getFilter().filter(query);
        }
    }

    public final void setEmpty() {
        // With no items the grid is hidden and the empty row is inflated; otherwise the grid shows
        // and the empty frame is hidden.
        if (itemList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            showEmpty();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public final void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Old children are removed first, so repeated calls never stack more than one empty row.
        emptyLayout.removeAllViews();
        emptyLayout.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false));
    }
}
