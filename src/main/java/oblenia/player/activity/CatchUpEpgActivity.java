/*
 * Shows one channel's catch-up programmes in landscape. onCreate builds the views and reads the
 * stream id from the intent. It then starts a DataLoadTask whose get_simple_data_table body
 * carries that id and the saved username and password, with a ComponentHolder of kind 22 as the
 * callback. The public lists start empty and the two RecyclerViews are set up here. setEmptyState
 * swaps between the programme list and an empty placeholder. Back closes the screen and Home opens
 * the theme's home screen.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ThemeApplier;

import app.async.DataLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.iptv.util.PlayerUtils;
import app.licenses.ComponentHolder;

import oblenia.player.R;

import java.util.ArrayList;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

/**
 * The catch-up programmes of one channel (extras stream_id, stream_name): the panel's listings
 * with an archive (DataLoadTask kind 2, get_simple_data_table) in day tabs; a tap on a programme
 * that can be replayed plays it through the panel's timeshift URL (ClickDispatcher 8).
 */
public class CatchUpEpgActivity extends BaseActivity {

    /**
     * Null when the launching intent has no stream_id extra.
     */
    public String streamId;
    public AppPreferences settings;
    public ProgressDialog progressDialog;
    /**
     * These lists start empty rather than null, so code iterating them before data arrives sees
     * zero items.
     */
    public ArrayList epgList = new ArrayList();
    public ArrayList days = new ArrayList();
    public ArrayList epgItems = new ArrayList();
    public RecyclerView tabView;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_catch_up_epg;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, which sets the content view from getLayoutId; the
        // findViewById calls right after it depend on that layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(26));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 3));
        // On a TV box the on-screen back arrow is hidden; the remote's Back key is handled in
        // onKeyDown instead.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | " + getIntent().getStringExtra("stream_name"));

        settings = new AppPreferences(this);
        progressDialog = new ProgressDialog(this);
        emptyContainer = findViewById(R.id.fl_empty);

        tabView = findViewById(R.id.rv_tab);
        tabView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Runs once per onCreate, so a recreated activity requests the listings again; settings
        // must be set before this line because the credentials come from it.
        new DataLoadTask(this, new ComponentHolder(this, 22), PlayerUtils.buildActionBody("get_simple_data_table",
                "stream_id", streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    @Override
    public void onDestroy() {
        // The dialog may never have been shown; cancelling only a showing one avoids leaving its
        // window attached to a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the programme list when hasItems, otherwise the empty placeholder.
     */
    public void setEmptyState(boolean hasItems) {
        // On a TV box the list also takes focus so the remote can move through it at once.
        if (hasItems) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) recyclerView.requestFocus();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so repeated empty calls leave a single placeholder instead of stacking
            // them.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's layout params from row_empty are dropped
            // and the FrameLayout's defaults apply; the secondary message line is hidden.
            @SuppressLint("InflateParams") View empty = inflater.inflate(R.layout.row_empty, null);
            empty.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(empty);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both key checks require ACTION_DOWN and consume the event; any other key goes to the
        // base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Opens the theme's home screen without finishing this one here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.openHomeScreen(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
