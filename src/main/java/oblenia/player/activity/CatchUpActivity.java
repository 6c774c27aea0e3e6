/*
 * Lists catch-up entries in a two-column grid, in landscape and full screen. onCreate builds the
 * helpers, the empty items list and the RecyclerView, then starts CatchUpLoadTask last.
 * updateEmptyState chooses between the grid and an inflated empty-message row depending on whether
 * items has entries, and onDestroy cancels a progress dialog that is still showing.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.InsetsPaddingListener;

import app.callbacks.ContentStore;
import app.callbacks.CatchUpListener;
import callbacks.CatchUpLoadTask;

import app.list.CatchUpAdapter;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import java.util.ArrayList;

import theme.ThemeUtils;

public class CatchUpActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public AdsHelper catchUpHelper;
    public ContentStore dialogHelper;
    public ProgressDialog progressDialog;
    /**
     * Raw list of loaded entries; updateEmptyState calls isEmpty on it, so it is created in
     * onCreate before loading starts.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public CatchUpAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),new InsetsPaddingListener(5));

        WindowUtils.setupWindow(this);
        WindowUtils.hideSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 2));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        dialogHelper = new ContentStore(this);
        // The AdsHelper is built with a CatchUpListener that holds this activity.
        catchUpHelper = new AdsHelper(this, new CatchUpListener(this));
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);

        // Two columns; setSpanCount repeats the value already given to the constructor.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started only after items, recyclerView and emptyContainer have been assigned.
        new CatchUpLoadTask(this,0).execute();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // cancelled first; the null check covers a dialog that was never created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page and Home goes to ThemeUtils.handleHomeKey, both consumed on
        // ACTION_DOWN; other keys reach the base class.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void updateEmptyState() {
        // An empty list hides the grid and shows the empty row; removeAllViews runs first so
        // repeated calls leave one empty row rather than a stack of them.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent and then added to the container; the sub-message line is
            // hidden so only the main message shows.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);

            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            // With entries present, a TV box moves focus to the grid so the remote can navigate it
            // at once.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }
}
