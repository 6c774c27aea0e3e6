/*
 * Builds the landscape home screen that follows sign-in: it themes the window, shows connection
 * state, the current date and the user name, and wires the header icons and the live, movie and
 * multi-screen tiles to click listeners. The shimmer views are looked up once in onCreate and
 * stored in fields so updateShimmerVisibility can toggle them again from onResume. On devices that
 * are not TV boxes it also starts the mobile startup routine and preloads rewarded and
 * interstitial ads. onResume reads global flags from AppConstants, so another screen can request a
 * shimmer refresh or a full recreate on return.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ui.ThemeApplier;

import app.callbacks.DelayedActionRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.PlaylistClickListener;

import oblenia.player.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.WeakHashMap;

import dialogs.DialogHelper;

import prefs.AppPreferences;

import theme.ThemeUtils;

import startup.MobileStartup;

import ads.RewardedAdCallback;
import ads.InterstitialAdCallback;

import insets.ViewInsets;
import viewcompat.ViewTagStore;

import permissions.PermissionManager;
import permissions.PermissionCallback;

import constants.AppConstants;

import app.core.utils.GeneralUtils;


public class PlaylistActivity extends BaseActivity {

    public ShimmerEffects liveShimmer, movieShimmer;
    public AppPreferences session;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_one_ui_playlist;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Orientation is requested before super.onCreate, so the layout is inflated in landscape
        // from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        // reading the field makes sure the class is initialised before the listener is set
        WeakHashMap viewTags = ViewTagStore.tagMap;
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(3));
        WindowUtils.setupWindow(this);
        WindowUtils.setupSystemUi(this);

        // Back presses through the dispatcher go to this callback, while the hardware back key is
        // also handled in onKeyDown below.
        getOnBackPressedDispatcher().addCallback(this, new a1(this, 11));

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        session = new AppPreferences(this);
        
        ImageView iv_wifi = findViewById(R.id.iv_wifi);
        // The off icon is only a starting value; the chain below overwrites it when a connection
        // type matches, and when none matches it stays.
        if (!NetworkUtils.isConnected(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
        }
        // On Wi-Fi, for example, the mobile check fails and the Wi-Fi branch sets ic_wifi; mobile
        // data shows the selector_none drawable instead.
        if (NetworkUtils.isConnectedMobile(this)) {
            iv_wifi.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            iv_wifi.setImageResource(R.drawable.ic_ethernet);
        }
        
        TextView tv_date = findViewById(R.id.iv_app_date);
        try {
            // The pattern gives the abbreviated weekday, the day without padding, the short month
            // name and a four-digit year, in the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            String date =  simpleDateFormat.format(calendar.getTime());
            tv_date.setText(date);
        } catch (Exception ex) {
        }
        
        TextView user_name = findViewById(R.id.tv_user_name);
        try {
            // Any exception here is swallowed, so the view keeps whatever text the layout gave it.
            user_name.setText(getString(R.string.user_list_user_name) + " " + session.getUserName());
        } catch (Exception ex) {
        }

        // Every view gets its own listener instance, built with this activity and a distinct
        // integer.
        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickListener(this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickListener(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickListener(this, 4));
        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickListener(this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickListener(this, 6));

        // On TV boxes the live tile takes initial focus, so remote navigation has a starting
        // point.
        if(DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        // Must run after both shimmer fields are assigned, since updateShimmerVisibility
        // dereferences them.
        updateShimmerVisibility();

        if (!DeviceUtils.isTvBox(this)) {
            new MobileStartup(this).start();
            // One rewarded ad is loaded if any of the five rewarded features is enabled.
            if (AppConstants.isRewardedLive || AppConstants.isRewardedMovies || AppConstants.isRewardedSeries
                    || AppConstants.isRewardedEpg || AppConstants.isRewardedCatchUp) {
                RewardedAd.load(getApplicationContext(), AppConstants.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(AppConstants.isInterstitialAd)) {
                // The extras bundle is attached to AdMobAdapter with "npa" set to "1", which asks
                // AdMob for non-personalised ads.
                Bundle extras = GeneralUtils.bundleOf("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(getApplicationContext(), AppConstants.interstitialAdId, adRequest, new InterstitialAdCallback());
            }
        }
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        // The runnable runs on the main thread 600 ms after onCreate posts it.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 6), 600);
    }
    
    @Override
    public final void onResume() {
        // Each flag is cleared before it is acted on, so one request causes exactly one refresh or
        // recreate; a null flag counts as false.
        if(Boolean.TRUE.equals(AppConstants.refreshDates)) {
            AppConstants.refreshDates = false;
            updateShimmerVisibility();
        }
        if(Boolean.TRUE.equals(AppConstants.recreateRequired)) {
            AppConstants.recreateRequired = false;
            // recreate runs after the shimmer update, so the rebuilt activity reads its state from
            // scratch in onCreate.
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed to open the exit dialog; every other key and
        // action goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public final void updateShimmerVisibility() {
        // Only an explicit false hides both shimmers; true or null shows them, and the two always
        // share one visibility.
        if(Boolean.FALSE.equals(session.isShimmerEnabled())){
            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);
        } else {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }
}
