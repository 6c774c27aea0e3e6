/*
 * Shows a landscape, two-column grid of catch-up categories and swaps between that grid and an
 * empty-message row. onCreate sets up the window, theme, helpers and the shared items list, then
 * starts a ContentLoader as its last step. updateEmptyState decides visibility purely from items
 * as it stands when called, so it should follow any change to that list. Key-down presses of back
 * and home are consumed here; everything else goes to the base activity.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import app.callbacks.CategoriesItemListener;
import app.callbacks.ContentLoader;
import app.callbacks.ContentStore;

import app.list.CatchUpAdapter;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import java.util.ArrayList;

import prefs.AppPreferences;

import theme.ThemeUtils;


import insets.ViewInsets;

public class CategoriesActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ArrayList<models.CatchUpCategory> items;
    public AdsHelper channelAdapter;
    public CatchUpAdapter dataLoader;
    public AppPreferences categoryAdapter;
    public ProgressDialog progressDialog;
    public ContentStore dbHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_categories;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, which must already set up the content view
        // because findViewById is used immediately after it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(8));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 5));

        // On TV boxes the on-screen back button is hidden, leaving the remote's back key, handled
        // in onKeyDown, as the way out.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        dbHelper = new ContentStore(this);

        categoryAdapter = new AppPreferences(this);
        channelAdapter = new AdsHelper(this, new CategoriesItemListener(this));

        // Starts empty; updateEmptyState reads an empty list as the no-content case.
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loading starts only after the views, helpers and list above exist, so none of them is
        // still null when this loader is created.
        new ContentLoader(this, 3).execute();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is cancelled before super.onDestroy so it does not outlive the
        // activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public void updateEmptyState() {
        // Non-empty list: show the grid, and on TV boxes give it focus so D-pad navigation works
        // without a first press to reach it.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing old children first means calling this repeatedly still leaves a single
            // empty row.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout attributes on the row's root are not applied
            // when it is added.
            @SuppressLint("InflateParams") View hiHomeFav = inflater.inflate(R.layout.row_empty, null);
            // Only the main empty message is kept; the secondary line is hidden.
            hiHomeFav.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(hiHomeFav);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down is acted on; back closes this screen and returns true so the base class
        // does not also handle it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        // Home goes to ThemeUtils.openHomeScreen and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.openHomeScreen(this);
            return true;
        }

        // Any other key, and key-up for back and home, gets the base handling.
        return super.onKeyDown(keyCode, event);
    }
}
