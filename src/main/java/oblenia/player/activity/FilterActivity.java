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
import app.async.SeriesLoader;
import app.dispatch.DispatchRunnable;
import app.iptv.dispatch.TaskDispatcher;
import app.licenses.ComponentHolder;
import app.list.CategoryAdapter;
import app.list.MultiTypeAdapter;

import model.ChannelItem;

import oblenia.player.R;

import java.util.ArrayList;

/**
 * Picks a live channel and returns its stream_id (RESULT_OK): the categories of the live list
 * (after favourites, recent and recently added) on the left, a page of the chosen category's
 * channels on the right, more pages as the list is scrolled to its end.
 */
public class FilterActivity extends BaseActivity {

    public ArrayList categoryList = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryRecycler;
    public String selectedCategoryId = "0";
    public int selectedPosition = 0;
    public int filterType = 0;
    public ProgressDialog progressDialog;

    public ArrayList<ChannelItem> itemList = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public Boolean isOver = Boolean.FALSE;
    public Boolean isScroll = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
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
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        findViewById(R.id.btn_filter).setOnClickListener(v ->
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 25)));
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        findViewById(R.id.pb_cat).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.fl_empty);
        categoryRecycler = findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The next page is asked for once the last row shows, while pages remain.
                if (!view.canScrollVertically(1) && Boolean.FALSE.equals(isOver)
                        && Boolean.FALSE.equals(isLoading) && !itemList.isEmpty()) {
                    isScroll = Boolean.TRUE;
                    loadContent();
                }
            }
        });

        new BackgroundTask(this, 1, new ComponentHolder(this, 25)).execute();
    }

    /** Loads the next page of the selected category (TaskDispatcher 21 shows it). */
    public final void loadContent() {
        isLoading = Boolean.TRUE;
        new SeriesLoader(this, page, selectedCategoryId, filterType, new TaskDispatcher(this, 21)).execute();
    }

    /** Starts the list again from its first page, after another category or filter. */
    public final void reloadData() {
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
        loadContent();
    }

    /** The channel list, or the empty row when it has none. */
    public final void setEmpty() {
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
        emptyLayout.removeAllViews();
        emptyLayout.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false));
    }
}
