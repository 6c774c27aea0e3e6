/*
 * Lists the device's MP4 and AVI videos from MediaStore in a staggered grid, with a folder list
 * that narrows them by parent directory name. onCreate sets up the views and, on non-TV devices,
 * starts mobile startup work and preloads rewarded and interstitial ads. It then checks the
 * storage permission and loads videos only if the permission is already granted; otherwise it
 * launches the permission request. queryVideos and readVideo turn cursor rows into LocalVideoItem
 * objects. allVideos keeps the full set, and getFilteredVideos and showVideos copy the selected
 * folder's subset into displayedVideos for the adapter.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.a1;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.dispatch.DispatchRunnable;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import permissions.PermissionCallback;
import permissions.PermissionManager;

import app.core.utils.GeneralUtils;

import ui.ThemeApplier;


import app.callbacks.InsetsPaddingListener;

import app.callbacks.LocalStorageCallback;
import app.callbacks.LocalStorageClickListener;
import core.LocalVideoLoader;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import app.list.CategoryAdapter;
import app.list.LocalVideoAdapter;

import oblenia.player.R;

import constants.AppConstants;

import java.util.ArrayList;
import java.util.WeakHashMap;

import dialogs.DialogHelper;

import app.iptv.dispatch.TaskDispatcher;

import theme.ThemeUtils;

import model.LocalVideoItem;

import startup.MobileStartup;

import insets.ViewInsets;
import compat.ViewTagStore;

public class LocalStorageActivity extends BaseActivity {

    /**
     * Full set of queried videos; filtering reads from it without changing it.
     */
    public ArrayList allVideos;
    public ArrayList displayedVideos;
    public ArrayList folders;
    public CategoryAdapter folderAdapter;
    public ProgressDialog progressDialog;
    /**
     * Folder currently picked. The localized "All Videos" string means no filter, so
     * getFilteredVideos compares against that string rather than a flag.
     */
    public String selectedFolder;

    public FrameLayout emptyLayout;
    public RecyclerView videoRecyclerView;
    public RecyclerView folderRecyclerView;

    /**
     * Both launchers are created at field initialization, before the activity starts, as
     * registerForActivityResult requires. Permission results go to LocalStorageCallback.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new LocalStorageCallback(this)
    );
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaskDispatcher(this, 25)
    );

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_local_storage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.applyTheme(this);
        View themeView = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsHandler = new InsetsPaddingListener(24);
        WeakHashMap tagMap = ViewTagStore.tags;
        ViewInsets.apply(themeView, insetsHandler);

        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyWindowStyle(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        allVideos = new ArrayList();
        displayedVideos = new ArrayList();
        folders = new ArrayList();
        selectedFolder = getString(R.string.local_all_videos);

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));

        emptyLayout = findViewById(R.id.fl_empty);
        videoRecyclerView = findViewById(R.id.rv);
        folderRecyclerView = findViewById(R.id.rv_folder);

        // Five columns on a TV box, three elsewhere. GAP_HANDLING_NONE keeps items in their
        // assigned columns instead of moving them to close gaps.
        int gridCount = DeviceUtils.isTvBox(this) ? 5 : 3;
        StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(gridCount, StaggeredGridLayoutManager.VERTICAL);
        sglm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        videoRecyclerView.setLayoutManager(sglm);
        videoRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A single span makes the folder list one column.
        GridLayoutManager glm = new GridLayoutManager(this, 1);
        folderRecyclerView.setLayoutManager(glm);
        folderRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Handle hardware back button
        a1 callback = new a1(this, 7);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // DispatchRunnable runs on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 28), 600L);

        // Mobile startup work and ad preloading happen only on devices that are not TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new MobileStartup(this).start();
            // A rewarded ad is preloaded if any of the five content types has rewarded ads
            // enabled.
            if (AppConstants.isRewardedLive || AppConstants.isRewardedMovies || AppConstants.isRewardedSeries
                    || AppConstants.isRewardedCatchUp || AppConstants.isRewardedRecordings) {
                Context applicationContext = getApplicationContext();
                AdRequest request = new AdRequest.Builder().build();
                RewardedAd.load(applicationContext, AppConstants.rewardedAdId, request, new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(AppConstants.isInterstitialAd)) {
                Context applicationContext = getApplicationContext();
                // Request non-personalized ads
                Bundle extras = GeneralUtils.bundleOf("npa", "1");
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(applicationContext, AppConstants.interstitialAdId, request, new InterstitialAdCallback());
            }
        }

        // Videos load here only if the permission is already held. If it isn't,
        // hasStoragePermission launches the request through permissionLauncher instead of loading.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        if (hasStoragePermission()) {
            new LocalVideoLoader(this, 6).load();
        }
    }

    /**
     * Returns true if permission is granted; otherwise requests it and returns false.
     */
    public final Boolean hasStoragePermission() {
        // Example: API 34 checks READ_MEDIA_VIDEO, API 30 checks READ_EXTERNAL_STORAGE, and API 28
        // checks WRITE_EXTERNAL_STORAGE.
        int sdkVersion = Build.VERSION.SDK_INT;
        String permission;
        if (sdkVersion >= 33) {
            permission = "android.permission.READ_MEDIA_VIDEO";
        } else if (sdkVersion >= 29) {
            permission = "android.permission.READ_EXTERNAL_STORAGE";
        } else {
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission is not
        // held.
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    /**
     * Returns all videos that belong to the currently selected folder.
     * "All Videos" returns every video; a named folder returns only those inside it.
     */
    public final ArrayList getFilteredVideos() {
        if (selectedFolder.equals(getString(R.string.local_all_videos))) {
            // A new list is returned here too, so callers can change the result without touching
            // allVideos.
            return new ArrayList(allVideos);
        }
        ArrayList filtered = new ArrayList();
        int size = allVideos.size();
        for (int i = 0; i < size; i++) {
            LocalVideoItem video = (LocalVideoItem) allVideos.get(i);
            String path = video.path;
            // The folder is the name of the file's parent directory; for example,
            // /storage/emulated/0/Movies/clip.mp4 gives Movies. A path whose only slash is at
            // index 0 has no parent name and is skipped. Matching is by name only, so same-named
            // folders in different places all match.
            int lastSlash = path.lastIndexOf("/");
            if (lastSlash > 0) {
                int prevSlash = path.lastIndexOf("/", lastSlash - 1);
                if (prevSlash >= 0 && lastSlash > prevSlash) {
                    String folderName = path.substring(prevSlash + 1, lastSlash);
                    if (folderName.equals(selectedFolder)) {
                        filtered.add(video);
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * Replaces the displayed videos with the given list and refreshes the RecyclerView.
     */
    public final void showVideos(ArrayList videosToShow) {
        // displayedVideos is cleared and refilled in place. A new adapter is set only when there
        // is something to show; with an empty list the previous adapter is not replaced, but
        // updateEmptyState hides the grid.
        displayedVideos.clear();
        displayedVideos.addAll(videosToShow);
        if (!displayedVideos.isEmpty()) {
            LocalVideoAdapter adapter = new LocalVideoAdapter(displayedVideos, new LocalStorageCallback(this));
            videoRecyclerView.setAdapter(adapter);
            updateEmptyState();
        } else {
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        if (!displayedVideos.isEmpty()) {
            videoRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // On a TV box focus moves to the grid so the D-pad can navigate it straight away.
            if (DeviceUtils.isTvBox(this)) {
                videoRecyclerView.requestFocus();
            }
        } else {
            videoRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Old empty views are removed first so repeated calls show only one, and the secondary
            // message line is hidden on this screen.
            emptyLayout.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit dialog instead of closing; other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConstants.recreateRequired)) {
            // The global flag is cleared before recreate, so the recreated activity's onResume
            // does not recreate again.
            AppConstants.recreateRequired = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Queries MediaStore for all MP4 and AVI videos and returns them as a list.
     */
    public static ArrayList queryVideos(LocalStorageActivity activity) {
        ArrayList result = new ArrayList();
        Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.ORIENTATION
        };
        // Keeps only video/mp4 and video/x-msvideo rows, sorted newest modification first.
        String where = MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?";
        String[] whereArgs = {"video/mp4", "video/x-msvideo"};
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

        Cursor cursor = activity.getContentResolver().query(mediaUri, columns, where, whereArgs, sortOrder);
        // A null cursor yields an empty list. The finally block closes the cursor even if
        // readVideo throws for a row.
        if (cursor == null) return result;

        try {
            while (cursor.moveToNext()) {
                result.add(readVideo(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Reads all relevant columns from the current cursor row into a LocalVideoItem.
     */
    public static LocalVideoItem readVideo(Cursor cursor) {
        // ID, title and path use getColumnIndexOrThrow without a guard, so a missing column
        // throws. The three columns below fall back to 0 when reading them fails.
        long id          = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String title     = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        String data      = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // Builds the row's content URI from its id on the same external volume that was queried.
        Uri uri          = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

        int orientation = 0;
        try {
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ORIENTATION));
        } catch (Exception ignored) {}

        int width = 0;
        try {
            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        } catch (Exception ignored) {}

        int height = 0;
        try {
            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        } catch (Exception ignored) {}

        // Swap if device rotated the dimensions
        if (orientation == 90 || orientation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }

        // Landscape needs both sizes known: an unknown size of 0 gives false, and a square counts
        // as landscape.
        boolean isLandscape = width > 0 && height > 0 && width >= height;

        LocalVideoItem item = new LocalVideoItem();
        item.title = title;
        item.path = data;
        item.uri = uri.toString();
        item.isLandscape = isLandscape;
        item.orientation = orientation;
        item.width = width;
        item.height = height;
        return item;
    }
}
