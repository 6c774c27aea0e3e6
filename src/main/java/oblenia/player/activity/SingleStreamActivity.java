package oblenia.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import a.WindowUtils;

import androidx.fragment.app.a1;
import androidx.nemosofts.b_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import e.ThemeApplier;
import e5.ItemAnimatorImpl;

import app.callbacks.ContentLoader;
import app.callbacks.DelayedActionRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SingleStreamClickListener;

import ij.AppConstants;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;

import jj.DialogHelper;

import la.ThemeUtils;

import app.core.utils.GeneralUtils;

import p2.DialogClickListener;

import pj.InterstitialLoadCallback;
import pj.RewardedLoadCallback;

import r0.ViewInsets;

import sa.PermissionCallback;
import sa.PermissionManager;

/**
 * Landscape home screen listing saved streams in a two-column grid, with a placeholder row when
 * there are none.
 */
public class SingleStreamActivity extends b_2 {

    public RecyclerView streamList;
    public ArrayList streams;

    public FrameLayout emptyContainer;
    public DatabaseHelper database;

    @Override
    public int F() { return R.layout.activity_themes_single_stream; }


    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Call after streams changes. Shows the grid when it has items; otherwise hides the grid and
     * shows one placeholder row.
     */
    public void refreshEmptyState() {
        if (!streams.isEmpty()) {
            streamList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            // The grid is about to be hidden, so on a TV box focus moves to the add-URL control to
            // keep the remote usable.
            if (DeviceUtils.isTvBox(this)){
                findViewById(R.ViewIds.ll_url_add).requestFocus();
            }
            streamList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls leave a single placeholder row rather than a stack
            // of them.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_empty, null);
            view.findViewById(R.ViewIds.tv_empty_msg_sub).setVisibility(View.GONE);

            emptyContainer.addView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.apply(findViewById(R.ViewIds.theme_bg), new InsetsPaddingListener(22));
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        getOnBackPressedDispatcher().addCallback(this, new a1(this,17));

        findViewById(R.ViewIds.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        database = new DatabaseHelper(this);
        streams = new ArrayList<>();

        emptyContainer = findViewById(R.ViewIds.fl_empty);
        streamList = findViewById(R.ViewIds.rv);
        // Two columns. The list starts empty and is filled by the loader below.
        GridLayoutManager layoutManager = new GridLayoutManager(2);
        layoutManager.r1(2);
        streamList.setLayoutManager(layoutManager);
        streamList.setItemAnimator(new ItemAnimatorImpl());
        new ContentLoader(this, 8).load();

        findViewById(R.ViewIds.iv_settings).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.ViewIds.iv_notifications).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.ViewIds.iv_file_download).setOnClickListener(new SingleStreamClickListener(this, 2));

        findViewById(R.ViewIds.ll_url_add).setOnClickListener(new SingleStreamClickListener(this, 3));
        ImageView image = findViewById(R.ViewIds.iv_wifi);
        if (!NetworkUtils.isConnected(this)) {
            image.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            image.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            image.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            image.setImageResource(R.drawable.ic_ethernet);
        }

        // Runs 600 ms after creation, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedActionRunnable(this, 17), 600);

        // The dialog and ad loading happen only off a TV box.
        if (!DeviceUtils.isTvBox(this)) {
            new DialogClickListener(this).show();

            // Reward ads
            if (AppConstants.c0 || AppConstants.d0 || AppConstants.e0 || AppConstants.f0 || AppConstants.g0) {
                // A rewarded ad is preloaded if any one of the five flags is set.
                RewardedAd.load(getApplicationContext(), AppConstants.X, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }

            // interstitial Ads
            if (Boolean.TRUE.equals(AppConstants.b0)) {
                // The "npa" = "1" extra asks AdMob for non-personalized ads. Boolean.TRUE.equals
                // treats a null flag as off.
                Bundle extras = GeneralUtils.bundleOf("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConstants.W, adRequest, new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
    }

    @Override
    public void onDestroy() {
        // Close failures are swallowed so super.onDestroy always runs.
        try {
            database.close();
        } catch (Exception e) {
           // Do nothing
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate so the new instance does not recreate again in its
        // own onResume. A null flag counts as false.
        if (Boolean.TRUE.equals(AppConstants.y)) {
            AppConstants.y = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of finishing, and returning true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
