/*
 * Shows a landscape settings screen of data-clearing options in a two-column grid, with the first
 * option labelled with the combined size of the internal and external cache directories. onCreate
 * sets up the window, insets and theme, creates the preferences, database helper and progress
 * dialog, measures the cache once, and then calls loadItems to fill the list and attach an
 * OptionAdapter whose item clicks go to a MultiCallback holding this activity. clearAfterDelay
 * shows the progress dialog and posts a ClearListRunnable to the main looper half a second later,
 * handing it the action and success message. The database helper opened in onCreate is closed in
 * onDestroy.
 */
package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.ClearListRunnable;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.MultiCallback;
import app.list.OptionAdapter;

import ui.ThemeApplier;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import models.SettingItem;

import insets.ViewInsets;
import insets.ViewTagStore;

import window.WindowUtils;


public class SettingClearDataActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public AppPreferences settings;
    public RecyclerView recyclerView;
    /**
     * Raw list of SettingItem rows that the adapter displays; loadItems clears and refills this
     * same list so the adapter keeps its reference to it.
     */
    public ArrayList items;
    public OptionAdapter adapter;
    /**
     * Boxed flag set from DeviceUtils.isTvBox in onCreate; callers compare with
     * Boolean.TRUE.equals, so a null value counts as false.
     */
    public Boolean tvBox;

    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;

    /**
     * Formatted total of both cache directories, computed once in onCreate and baked into the
     * first row's label; the label only changes if this is reassigned before loadItems runs again.
     */
    public String cacheSize;

    /**
     * Public boxed flags, one per clearable category, all starting false.
     */
    public Boolean channelsCleared = false, moviesCleared = false, seriesCleared = false, moviePlaybackCleared = false, episodePlaybackCleared = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Landscape is requested before super.onCreate so the screen is created in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeApplier.apply(this);

        View view = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(11);
        // Loads the view tag store before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsets.setInsetsListener(view, insetsListener);
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        tvBox = DeviceUtils.isTvBox(this);
        // The back arrow closes through ButtonClickListener code 16, but it is hidden on TV boxes,
        // which leaves the key handling to the device.
        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 16));
        if (Boolean.TRUE.equals(tvBox)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPreferences(this);
        dbHelper           = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        items          = new ArrayList<>();
        recyclerView   = findViewById(R.id.rv);
        // Two columns; setSpanCount repeats the value given to the constructor.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanCount(2);
        recyclerView.setLayoutManager(manager);

        // calculateDirSize already turns an unreadable or null directory into 0
        // (getExternalCacheDir can return null when shared storage is unavailable), so this catch
        // covers the sum or formatting failing, with "0 MB" as the label.
        try {
            cacheSize = FormatUtils.formatFileSize(calculateDirSize(getCacheDir()) + calculateDirSize(getExternalCacheDir()));
        } catch (Exception e) {
            cacheSize = "0 MB";
        }

        loadItems();
    }

    @Override
    public final void onDestroy() {
        try {
            // Errors while closing are swallowed so super.onDestroy always runs.
            dbHelper.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * The cache row always comes first; the five clearing rows are added only when the app type is
     * "one_ui" or "stream", so "stream" gives six rows and any other type gives one. The adapter
     * is created on the first call and only notified on later calls.
     */
    public final void loadItems() {
        if (!items.isEmpty()) {
            items.clear();
        }

        items.add(new SettingItem(getResources().getString(R.string.clear_cache) + " " + cacheSize, R.drawable.ic_clean_code));
        if (settings.getAppType().equals("one_ui") || settings.getAppType().equals("stream")) {
            items.add(new SettingItem(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_series), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));
        }
        if (adapter == null) {
            // MultiCallback with code 3 receives the row clicks for this activity.
            adapter = new OptionAdapter(items, new MultiCallback(this, 3));
            recyclerView.setAdapter(adapter);
            if (Boolean.TRUE.equals(tvBox)) {
                // On a TV box the list takes focus so the remote can move through it at once.
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Recursively adds the lengths of all regular files, for example a 100-byte file plus a
     * subfolder holding a 50-byte file gives 150. A null dir, or listFiles returning null, throws
     * inside the try and yields 0 for that level, and an exception midway returns whatever was
     * summed before it.
     */
    public static long calculateDirSize(File dir) {
        long size = 0;
        try {
            for (File file : Objects.requireNonNull(dir.listFiles())) {
                if (file != null && file.isDirectory()) {
                    size += calculateDirSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception ignored) { }
        return size;
    }

    public final void clearAfterDelay(String action, String successMessage) {
        // An empty action is ignored, with no dialog shown.
        if (action.isEmpty()) {
            return;
        }
        // The dialog is shown before posting, so it is visible for the whole 500 ms wait before
        // the runnable runs on the main thread.
        progressDialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new ClearListRunnable(this, action, successMessage, 11), 500);
    }
}
