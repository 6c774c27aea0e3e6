/*
 * Shows a landscape, two-column grid screen for one catch-up category named by the launching
 * intent, and swaps between that grid and an empty-message row. onCreate builds the helpers, the
 * shared items list and the grid, then starts a ContentLoader as its last step. updateEmptyState
 * decides what is visible purely from items as it stands at the moment it is called, so it is
 * meaningful only after the list has been filled. Back and home key-down presses are consumed
 * here; every other key goes to the base activity.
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
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import app.callbacks.CatchUpItemClickListener;
import app.callbacks.ContentLoader;
import app.callbacks.ContentStore;

import app.list.MultiListAdapter;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;

import java.util.ArrayList;


import theme.ThemeUtils;

import insets.ViewInsets;

public class CatchUpLiveActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ArrayList<model.ChannelItem> items;
    public AdsHelper categoryAdapter;
    public MultiListAdapter dataLoader;
    public ProgressDialog progressDialog;
    public ContentStore catchUpHelper;
    /**
     * Holds "0" only until onCreate runs, which replaces it with the cat_id extra, or with null
     * when the intent carries none.
     */
    public String categoryId = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, which must already set up the content
        // view since findViewById is used right after it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(7));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 4));

        // On TV boxes the on-screen back button is hidden, leaving the remote's back key, handled
        // in onKeyDown, as the way out.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        categoryId = getIntent().getStringExtra("cat_id");
        // When cat_name is absent the extra is null, and string concatenation then puts the text
        // null after the separator in the title.
        String categoryName = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + categoryName);

        progressDialog = new ProgressDialog(this);
        catchUpHelper = new ContentStore(this);
        categoryAdapter = new AdsHelper(this, new CatchUpItemClickListener(this));

        // Starts empty; updateEmptyState treats an empty list as the no-content case.
        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loading starts only after every view and field above is set up, so none of them is still
        // null when this loader is created.
        new ContentLoader(this, 2).execute();
    }

    @Override
    public void onDestroy() {
        // Cancelling a dialog still on screen before super.onDestroy keeps it from outliving the
        // activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public void updateEmptyState() {
        // Non-empty list: show the grid, and on TV boxes move focus to it so the remote's D-pad
        // can navigate straight away.
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first so repeated calls leave exactly one empty row instead
            // of stacking them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row's own root layout attributes are not applied
            // when it is added to the container.
            @SuppressLint("InflateParams") View hiHomeFav = inflater.inflate(R.layout.row_empty, null);
            // Only the main empty message stays visible; the secondary line is hidden.
            hiHomeFav.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(hiHomeFav);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down action is acted on; back finishes this screen and returns true so the
        // base class does not handle it again.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        // Home is passed to ThemeUtils.openHomeScreen and consumed instead of reaching the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.openHomeScreen(this);
            return true;
        }

        // All other keys, and key-up events for back and home, fall through to the base handling.
        return super.onKeyDown(keyCode, event);
    }
}
