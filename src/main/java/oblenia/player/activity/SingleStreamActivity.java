/*
 * Shows a landscape home screen with a two-column grid of streams, or an empty-state panel with an
 * add-URL button when there are no streams. onCreate applies the theme and window setup, builds
 * the grid, starts a content loader, wires the header buttons, picks the network icon, and on
 * non-TV devices runs mobile startup and loads ads before requesting permissions.
 * refreshEmptyState reads the streams list that onCreate creates, so it must not run before
 * onCreate. onResume can rebuild the screen once when a shared flag asks for it, and the back key
 * opens an exit dialog.
 */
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import window.WindowUtils;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ui.ThemeApplier;

import app.callbacks.ContentLoader;
import app.callbacks.DelayedActionRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SingleStreamClickListener;

import constants.AppConstants;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;

import dialogs.DialogHelper;

import theme.ThemeUtils;

import app.core.utils.GeneralUtils;

import startup.MobileStartup;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import insets.ViewInsets;

import permissions.PermissionCallback;
import permissions.PermissionManager;

public class SingleStreamActivity extends BaseActivity {

    public RecyclerView streamList;
    /**
     * Raw list that onCreate creates empty; refreshEmptyState only checks whether it has items, so
     * it is null until onCreate has run.
     */
    public ArrayList streams;

    public FrameLayout emptyContainer;
    public DatabaseHelper database;

    @Override
    public int getLayoutId() { return R.layout.activity_themes_single_stream; }


    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Chooses between the grid and the empty panel from streams alone; it needs streams,
     * streamList and emptyContainer, which onCreate sets.
     */
    public void refreshEmptyState() {
        if (!streams.isEmpty()) {
            streamList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            // On a TV box the grid is about to be hidden, so focus goes to the add-URL button and
            // the remote's D-pad still has a target.
            if (DeviceUtils.isTvBox(this)){
                findViewById(R.id.ll_url_add).requestFocus();
            }
            streamList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking one empty row per call inside the
            // container.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout_* attributes on the row's root element are
            // not applied when it is added.
            View view = inflater.inflate(R.layout.row_empty, null);
            // Only the main empty message is shown; the subtitle line is hidden.
            view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);

            emptyContainer.addView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, so the screen is built in landscape from
        // the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.apply(findViewById(R.id.theme_bg), new InsetsPaddingListener(22));
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        getOnBackPressedDispatcher().addCallback(this, new a1(this,17));

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        database = new DatabaseHelper(this);
        streams = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        streamList = findViewById(R.id.rv);
        // The constructor already sets two columns; setSpanCount(2) sets the same value again.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        streamList.setLayoutManager(layoutManager);
        streamList.setItemAnimator(new DefaultItemAnimator());
        // Started after the layout manager and animator are attached, so the grid is fully set up
        // before the loader runs.
        new ContentLoader(this, 8).execute();

        // Each header button gets the same listener class; the index (0 to 3) chooses which action
        // that listener runs.
        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamClickListener(this, 2));

        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamClickListener(this, 3));
        ImageView image = findViewById(R.id.iv_wifi);
        // The offline icon is set first, and the chain below replaces it by connection type:
        // mobile gives selector_none, Wi-Fi gives ic_wifi, Ethernet gives ic_ethernet. When none
        // of them match, the offline icon or the layout's own image stays.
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

        // Runs on the main thread 600 ms after onCreate, once the first layout pass has had time
        // to happen.
        new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedActionRunnable(this, 17), 600);

        // Mobile startup and both ad loads are skipped on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new MobileStartup(this).start();

            // Reward ads
            if (AppConstants.isRewardedLive || AppConstants.isRewardedMovies || AppConstants.isRewardedSeries || AppConstants.isRewardedEpg || AppConstants.isRewardedCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConstants.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }

            // interstitial Ads
            if (Boolean.TRUE.equals(AppConstants.isInterstitialAd)) {
                // The "npa" = "1" extra passed to the AdMob adapter asks for non-personalized ads.
                Bundle extras = GeneralUtils.bundleOf("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConstants.interstitialAdId, adRequest, new InterstitialAdCallback());
            }
        }

        // Runs on TV and mobile alike, after the ad setup.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
    }

    @Override
    public void onDestroy() {
        // Any failure while closing the database is ignored, so super.onDestroy always runs.
        try {
            database.close();
        } catch (Exception e) {
           // Do nothing
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate(), so the recreated activity does not see it again
        // and rebuild itself in a loop; a null flag counts as false.
        if (Boolean.TRUE.equals(AppConstants.recreateRequired)) {
            AppConstants.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and opens the exit dialog instead of closing the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
