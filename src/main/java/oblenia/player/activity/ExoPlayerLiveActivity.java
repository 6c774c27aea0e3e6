/*
 * Plays one live channel, the entry of the shared AppConstants.channelList at
 * AppConstants.channelPosition, in a Media3 ExoPlayer with lock, info, channel-list and
 * track-picker overlays and picture-in-picture. onCreate builds the bandwidth meter, data source
 * factory, player and media session, and binds each control to a ControlClickListener carrying an
 * integer code. playCurrentChannel turns the current entry into a stream URL and a MediaSource.
 * Changing channel moves the static position and calls recreate(), so every channel gets a fresh
 * activity and player. With live paging on, moving past the last loaded channel loads another page
 * first, and onDestroy releases the player, session, receiver and loudness enhancer.
 */
package oblenia.player.activity;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.y_2;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.a1;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.k;

import app.list.ListAdapter;

import androidx.media3.extractor.DefaultExtractorsFactory;

import app.callbacks.BatteryIconReceiver;
import app.callbacks.ContentStore;
import callbacks.ControlClickListener;
import app.callbacks.InfiniteScrollListener;
import app.callbacks.PlayerActionTask;
import callbacks.PlayerCallbacks;
import callbacks.PlayerEventListener;

import constants.AppConstants;

import ui.PlayerBrightnessControl;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.DefaultRenderersFactory;

import app.iptv.dispatch.TaskDispatcher;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;
import oblenia.player.utils.helper.DatabaseHelper;
import oblenia.player.utils.player.CustomPlayerView;

import model.ChannelItem;

import com.google.common.collect.UnmodifiableListIterator;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

import androidx.media3.session.MediaSession;

import paging.PageLoadListener;

import prefs.AppPreferences;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import app.async.BackgroundTask;
import app.async.DataLoadTask;
import app.async.SeriesLoader;

import ui.ThemeApplier;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Format;

import theme.ThemeUtils;

import app.iptv.util.PlayerUtils;

import audio.VolumeUtils;

import window.WindowUtils;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.datasource.DefaultDataSource;

import androidx.media3.datasource.DefaultHttpDataSource;

public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity recreations done on every channel switch;
     * createDataSourceFactory installs it as the process-wide CookieHandler, so cookies set by a
     * stream server carry over from one channel to the next.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public ProgressBar progressBar;
    public CustomPlayerView playerView;
    public ExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * controllerVisible is read by onKeyDown on TV boxes to decide whether back only hides the
     * controller or closes the player; selectKeyDisabled makes the confirm-style keys do nothing.
     */
    public boolean controllerVisible, selectKeyDisabled;
    public ImageView playButton, favoriteButton, subtitleButton, resetButton;
    public LinearLayout epgLayout;
    public TextView epgTitleView, epgTimeView;
    public ImageView previousButton, nextButton;
    public ImageView videoTracksButton;
    public ImageView audioTracksButton;
    public TextView titleView;
    public TextView resolutionView;
    public TextView clockView;
    public CountDownTimer countDownTimer;
    public DefaultDataSource.Factory dataSourceFactory;
    /**
     * Media session over the player, built in onCreate and released in onDestroy.
     */
    public MediaSession adsManager;
    public AudioManager audioManager;
    public DatabaseHelper favoritesHelper;
    public AppPreferences settings;
    public AdsHelper localDb;
    public LoudnessEnhancer loudnessEnhancer;
    public BatteryIconReceiver batteryReceiver;
    public int aspectMode = 1;
    /**
     * playCurrentChannel requests the short EPG only while this is 0 or 1; it starts at 0.
     */
    public int epgMode = 0;
    /**
     * While true, onKeyDown consumes every key and acts only on back and the volume keys;
     * setLocked is the only method in this class that assigns it.
     */
    public boolean locked = false;
    public View lockOverlay;
    public View lockOverlayContent;
    public ImageView lockButton;
    public ImageView unlockButton;
    /**
     * Posted on lockOverlay by showLockOverlay, and removed again by hideLockOverlay and by
     * setLocked(false).
     */
    public final PlayerActionTask hideLockRunnable = new PlayerActionTask(this, 2);
    /**
     * Filled in onCreate from AppConstants.autoLockMinutes, e.g. 5 minutes gives 300000 ms.
     */
    public long autoLockMillis;
    public PlayerEventListener playerListener;
    public boolean isTvBox;
    /**
     * Mirrors the system state and is updated in onPictureInPictureModeChanged.
     */
    public boolean inPipMode = false;
    public boolean infoOverlayShown = false;
    public boolean channelListShown = false;
    public ListAdapter channelAdapter;
    /**
     * Main-looper handler that runs updateRunnable; onStart posts it and onStop removes it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final k updateRunnable = new k(this, 6);
    /**
     * On only when the launching intent asks for it, passes no page number and names a category;
     * onCreate clears it otherwise.
     */
    public boolean pagingEnabled = false;
    public String pageType = "online";
    public String categoryId = "";
    public int pageNumber = 0;
    /**
     * Page number that loadMoreThen hands to the loaders; onCreate derives it from how many
     * channels are already loaded.
     */
    public int totalPages = 1;
    public boolean loadingPage = false;
    /**
     * Once true, nextChannel wraps to the first channel instead of loading, and the next button
     * hides at the end of the list.
     */
    public boolean lastPage = false;
    /**
     * Channel count for this category in the local store, filled by countChannels; 0 means nothing
     * was counted and never marks lastPage.
     */
    public int totalItems = 0;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them; it runs once when the class loads, before any data source exists.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_live;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The player screen is fixed to landscape for its whole lifetime.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupSystemBars(this);
        WindowUtils.setupScreen(this);
        WindowUtils.setupInsets(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            y_2.C(getWindow());
        }

        isTvBox = DeviceUtils.isTvBox(this);
        autoLockMillis = AppConstants.autoLockMinutes * 60000L;
        localDb = new AdsHelper(ExoPlayerLiveActivity.this);
        settings = new AppPreferences(ExoPlayerLiveActivity.this);
        favoritesHelper = new DatabaseHelper(ExoPlayerLiveActivity.this);
        Intent incomingIntent = getIntent();
        // A missing intent or extra leaves paging off.
        pagingEnabled = incomingIntent != null && incomingIntent.getBooleanExtra("enable_live_paging", false);
        if (pagingEnabled) {
            String extraPageType = incomingIntent.getStringExtra("pageType");
            if (extraPageType != null) {
                pageType = extraPageType;
            }

            String extraCategoryId = incomingIntent.getStringExtra("cat_id");
            if (extraCategoryId != null) {
                categoryId = extraCategoryId;
            }

            pageNumber = incomingIntent.getIntExtra("isPage", 0);
            // A non-zero page number or an empty category turns paging back off, so only the first
            // page of a named category can be extended.
            if (pageNumber != 0 || categoryId.isEmpty()) {
                pagingEnabled = false;
            } else {
                // countChannels runs while pagingEnabled is still true, so it sees the page type
                // and category read above.
                countChannels();
                int loadedItems = AppConstants.channelList.size();
                // Example: 40 channels stored for the category and 40 already loaded marks the
                // last page, so next wraps instead of loading; totalItems of 0 never sets it.
                if (totalItems > 0 && loadedItems >= totalItems) {
                    lastPage = true;
                }
                // Next page to request at 20 channels per page: 45 loaded gives 45/20+1 = 3, and
                // an empty list gives 1.
                totalPages = Math.max(1, (loadedItems / 20) + 1);
            }
        }

        titleView = findViewById(R.id.tv_player_title);
        resolutionView = findViewById(R.id.tv_live_resolution);
        clockView = findViewById(R.id.tv_live_clock);
        // Called before the player exists, so the resolution shows "--" while the clock already
        // gets the current time.
        updateResolution();
        progressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);
        epgLayout = findViewById(R.id.ll_player_epg);
        epgTitleView = findViewById(R.id.tv_epg_title);
        epgTimeView = findViewById(R.id.tv_epg_time);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // bandwidth meter entries keyed by network type
        Long unsetEstimate = -9223372036854775807L;
        Context applicationContext = getApplicationContext();
        HashMap<Integer, Long> bitrateEstimates = new HashMap<>(8);
        bitrateEstimates.put(0, 1000000L);
        bitrateEstimates.put(2, unsetEstimate);
        bitrateEstimates.put(3, unsetEstimate);
        bitrateEstimates.put(4, unsetEstimate);
        bitrateEstimates.put(5, unsetEstimate);
        bitrateEstimates.put(10, unsetEstimate);
        bitrateEstimates.put(9, unsetEstimate);
        bitrateEstimates.put(7, unsetEstimate);
        // Only the key 0 entry is read, giving a 1,000,000 bit/s starting estimate for an unknown
        // network type; the other entries are not read here.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(applicationContext)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_UNKNOWN, bitrateEstimates.get(0)).build();
        // This factory, with the meter attached, is shared by the default media source factory
        // below and by every MediaSource built in playCurrentChannel.
        dataSourceFactory = createDataSourceFactory(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Hides the subtitle, video-track and audio-track buttons until a later call passes true
        // for them.
        updateControlIcons(false, false, false);

        DefaultExtractorsFactory extractorsFactory = ThemeUtils.createExtractorsFactory();
        DefaultRenderersFactory renderersFactory =
                ThemeUtils.createRenderersFactory(this, ((SharedPreferences) settings.preferences).getBoolean("hardware_decoding", true));

        DefaultTrackSelector trackSelector = ThemeUtils.createTrackSelector(this);
        DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
        DefaultLoadControl loadControl = loadControlBuilder.build();
        DefaultMediaSourceFactory mediaSourceBuilder = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setLoadControl(loadControl);
        playerBuilder.setMediaSourceFactory(mediaSourceBuilder);
        player = playerBuilder.build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).build();
        // The true flag lets ExoPlayer manage audio focus, pausing or ducking when another app
        // takes it.
        player.setAudioAttributes(audioAttributes, true);
        // Unplugging headphones pauses playback on phones and tablets; this handling is off on TV
        // boxes.
        player.setHandleAudioBecomingNoisy(!isTvBox);
        // Any earlier session is released before a new one is built, and a failed build is ignored
        // so playback goes on without a session.
        if (adsManager != null) {
            adsManager.release();
        }
        try {
            adsManager = new MediaSession.Builder(this, player).build();
        } catch (Exception e) {
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // Touches do not hide the controller, and auto-show brings it back when playback starts,
        // pauses or ends.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new PlayerBrightnessControl(ExoPlayerLiveActivity.this));
        playerView.setControllerVisibilityListener(new PlayerCallbacks(ExoPlayerLiveActivity.this));
        ThemeUtils.applyPlayerTheme(this, playerView);

        // onDestroy removes this same instance before releasing the player.
        playerListener = new PlayerEventListener(this, 1);
        player.addListener(playerListener);

        // Every control below gets a ControlClickListener on this activity that differs only by
        // the integer passed in, so that number is what ties a view to its behaviour.
        resetButton.setOnClickListener(new ControlClickListener(this, 20));

        playButton.setOnClickListener(new ControlClickListener(this, 0));
        // Gives D-pad users a focused control from the start.
        if (isTvBox) {
            playButton.requestFocus();
        }

        // Hidden for playlist logins, yet its listener is still set; playCurrentChannel updates
        // its icon only for one_ui and stream logins.
        if (settings.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }
        favoriteButton.setOnClickListener(new ControlClickListener(this, 1));

        previousButton.setOnClickListener(new ControlClickListener(this, 2));

        nextButton.setOnClickListener(new ControlClickListener(this, 3));

        findViewById(R.id.ll_multiple_screen).setOnClickListener(new ControlClickListener(this, 4));

        ImageView batteryInfo = findViewById(R.id.exo_battery_info);
        // The battery receiver is registered only on non-TV devices and unregistered in onDestroy;
        // ACTION_BATTERY_CHANGED is sticky, so the current level arrives as soon as it is
        // registered.
        if (!isTvBox) {
            batteryReceiver = new BatteryIconReceiver(batteryInfo, 1);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, intentFilter);
        } else {
            batteryInfo.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new ControlClickListener(this, 5));

        findViewById(R.id.exo_media_info).setOnClickListener(new ControlClickListener(this, 6));
        findViewById(R.id.iv_back_player).setOnClickListener(new ControlClickListener(this, 7));

        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP control appears only where isPipSupported passes.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new ControlClickListener(this, 8));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        ImageView closeButton = findViewById(R.id.exo_controller_close);
        if (!isTvBox) {
            closeButton.setOnClickListener(new ControlClickListener(this, 21));
        } else if (closeButton.getVisibility() != View.GONE) {
            closeButton.setVisibility(View.GONE);
        }

        subtitleButton.setOnClickListener(new ControlClickListener(this, 14));
        videoTracksButton.setOnClickListener(new ControlClickListener(this, 15));
        audioTracksButton.setOnClickListener(new ControlClickListener(this, 16));

        ImageView streamInfo = findViewById(R.id.exo_stream_format);
        // The stream-format control exists only for stream and one_ui logins.
        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")) {
            streamInfo.setOnClickListener(new ControlClickListener(this, 17));
        } else {
            streamInfo.setVisibility(View.GONE);
        }

        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);
        // Each lookup is null-checked, so a layout without lock views still works; on TV boxes the
        // lock control and overlay are removed.
        if (isTvBox) {
            if (lockButton != null) {
                lockButton.setVisibility(View.GONE);
            }
            if (lockOverlay != null) {
                lockOverlay.setVisibility(View.GONE);
            }
        } else {
            if (lockOverlay != null) {
                lockOverlay.setOnClickListener(new ControlClickListener(this, 11));
            }
            if (lockButton != null) {
                lockButton.setOnClickListener(new ControlClickListener(this, 12));
            }
            if (unlockButton != null) {
                unlockButton.setOnClickListener(new ControlClickListener(this, 13));
            }
            // Syncs icon, overlay and controller to the unlocked state so the screen starts
            // consistent.
            setLocked(false);
        }

        // onCreate already runs on the UI thread, so runOnUiThread runs this task at once, after
        // every view and listener above is ready.
        runOnUiThread(new PlayerActionTask(this, 3));

        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            tv.TvHelper.setup();
        }
        var callback = new a1(this, 5);

        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Removing first keeps at most one pending post even when onStart runs again after onStop.
        mainHandler.removeCallbacks(updateRunnable);
        mainHandler.post(updateRunnable);
    }

    /**
     * Returns true when playback must not go ahead, after showing a toast: first for an empty
     * channel list, then for no network connection.
     */
    public final boolean checkChannelsAvailable() {
        if (AppConstants.channelList.isEmpty()) {
            Toasty.makeText(
                    ExoPlayerLiveActivity.this,
                    true,
                    getString(R.string.err_no_data_found),
                    0
            );
            return true;
        } else if (!NetworkUtils.isConnected(ExoPlayerLiveActivity.this)) {
            Toasty.makeText(
                    ExoPlayerLiveActivity.this,
                    true,
                    getString(R.string.err_internet_not_connected),
                    0
            );
            return true;
        }
        return false;
    }

    public final void playCurrentChannel() {
        if (checkChannelsAvailable()) {
            return;
        }
        if (player == null) {
            return;
        }
        ArrayList<ChannelItem> channels = AppConstants.channelList;
        if (channels.isEmpty()) {
            return;
        }
        // Guards against a stale static position, e.g. 12 after the list shrank to 10 channels,
        // which would otherwise throw on get().
        if (AppConstants.channelPosition < 0 || AppConstants.channelPosition >= channels.size()) {
            return;
        }
        // The channel-list control is wired only once a channel is about to play.
        findViewById(R.id.ll_channels_list).setOnClickListener(new ControlClickListener(this, 9));
        // A visible reset control is swapped back for the previous and next buttons.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        titleView.setText(channels.get(AppConstants.channelPosition).name);
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            favoriteButton.setImageResource(favoritesHelper.isFavorite("fav_live", channels.get(AppConstants.channelPosition).streamId) ?
                    R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        }

        String streamUrl;

        // Playlist entries hold the complete stream URL in streamId, and the EPG block is hidden
        // for them.
        if (settings.getLoginType().equals("playlist")) {
            streamUrl = channels.get(AppConstants.channelPosition).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            String extension = ".m3u8";
            // live_format 1 selects MPEG-TS (.ts); 0 or any other value keeps HLS (.m3u8). is_xui
            // defaults to true.
            if (((SharedPreferences) settings.preferences).getInt("live_format", 0) == 1) {
                extension = ".ts";
            }
            streamUrl = PlayerAPI.getLiveURL(
                    ((SharedPreferences) settings.preferences).getBoolean("is_xui", true),
                    settings.getServerUrl(""),
                    settings.getUsername(),
                    settings.getPassword(),
                    channels.get(AppConstants.channelPosition).streamId,
                    extension);
            // The short EPG is fetched in the background only when online and epgMode is 0 or 1;
            // its result goes to the TaskDispatcher created with code 20.
            if ((epgMode == 0 || epgMode == 1) && NetworkUtils.isConnected(ExoPlayerLiveActivity.this)) {
                TaskDispatcher epgListener = new TaskDispatcher(this, 20);
                var request = PlayerUtils.buildActionBody(
                        "get_short_epg",
                        "stream_id",
                        channels.get(AppConstants.channelPosition).streamId,
                        settings.getUsername(),
                        settings.getPassword());
                new DataLoadTask(
                        ExoPlayerLiveActivity.this,
                        epgListener,
                        request
                ).execute();
            }
        }

        // A null URL leaves the player without a new source and the screen as set up above.
        if (streamUrl == null) {
            return;
        }

        Uri uri = Uri.parse(streamUrl);
        // Detection looks at the URI: a path ending in .m3u8 gives 2, while a .ts live URL gives 4
        // and plays as progressive media.
        int type = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);

        MediaSource mediaSource;
        // Types 0 to 3 select DASH, SmoothStreaming, HLS and RTSP. Type 4 and any other value
        // build a progressive source with an extractor factory and a DRM session manager.
        switch (type) {
            case 0 -> {
                DefaultDashChunkSource.Factory dashFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                mediaSource = new DashMediaSource.Factory(dashFactory, createDataSourceFactory(false)).createMediaSource(mediaItem);
            }

            case 1 -> {
                DefaultSsChunkSource.Factory ssFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                mediaSource = new SsMediaSource.Factory(ssFactory, createDataSourceFactory(false)).createMediaSource(mediaItem);
            }

            case 2 ->
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

            case 3 ->
                    mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);

            case 4 -> {
                DefaultExtractorsFactory extractors = ThemeUtils.createExtractorsFactory();
                // Each load gets a new BundledExtractorsAdapter over the same extractor factory.
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractors);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                DrmSessionManager drmSessionManager = drmProvider.get(mediaItem);
                // Copied to an effectively final local so the provider lambda can capture it; the
                // lambda returns this one manager for any item.
                DrmSessionManager itemDrm = drmSessionManager;
                // 1048576 bytes (1 MiB) is the continue-loading check interval: the loader asks
                // the player whether to keep loading after each MiB read.
                mediaSource = new ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        extractorFactory,
                        item -> itemDrm,
                        loadErrorPolicy,
                        1048576
                ).createMediaSource(mediaItem);
            }

            default -> {
                ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(new DefaultExtractorsFactory());
                Object lock = new Object();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                // pick the DRM session manager for the item's DRM configuration
                MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionManager drmSessionManager;
                // Items without a DRM configuration use the DRM_UNSUPPORTED manager.
                if (drmConfiguration == null) {
                    drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                } else {
                    synchronized (lock) {
                        DrmSessionManager manager = null;
                        if (!drmConfiguration.equals(null)) {
                            manager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                        }
                        drmSessionManager = manager;
                    }
                }
                DrmSessionManager itemDrm = drmSessionManager;
                mediaSource = new ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        extractorFactory,
                        item -> itemDrm,
                        loadErrorPolicy,
                        1048576
                ).createMediaSource(mediaItem);
            }
        }
        // setMediaSource replaces whatever was playing; prepare starts loading and playWhenReady
        // starts playback once enough is buffered.
        player.setMediaSource(mediaSource);
        // The player's audio session id is what setLoudnessGain binds its enhancer to; a
        // non-positive id skips it.
        setLoudnessGain(player.getAudioSessionId());
        player.prepare();
        player.setPlayWhenReady(true);
        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setVisibility(View.VISIBLE);
        // Previous hides on the first channel; next stays available at the end while paging can
        // load more, e.g. position 9 of 10 with paging on and lastPage false.
        previousButton.setVisibility(AppConstants.channelPosition > 0 ? View.VISIBLE : View.INVISIBLE);
        boolean canGoNext = AppConstants.channelPosition < channels.size() - 1 || (pagingEnabled && !lastPage);
        nextButton.setVisibility(canGoNext ? View.VISIBLE : View.INVISIBLE);

        // Only one_ui and stream logins record recents, with live_limit (20 if unset) as the
        // limit; any failure is ignored so it never stops playback.
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            try {
                favoritesHelper.addToRecent(
                        "recent_live",
                        channels.get(AppConstants.channelPosition),
                        ((SharedPreferences) settings.preferences).getInt("live_limit", 20));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs Android 8.0 or later and a device that declares the picture-in-picture feature.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public final void enterPipMode() {
        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", 0);
            return;
        }

        // PiP can be turned off per app in system settings even on a supporting device, so the
        // app-op is checked; API 29 and later use unsafeCheckOpNoThrow, older levels
        // checkOpNoThrow.
        boolean hasPipPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            int mode = Build.VERSION.SDK_INT >= 29
                    ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName())
                    : appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            hasPipPermission = mode == AppOpsManager.MODE_ALLOWED;
        }

        // When not allowed, the system PiP settings screen for this package opens if an activity
        // handles it, and PiP is not entered in this call.
        if (!hasPipPermission) {
            Intent settingsIntent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null));
            if (settingsIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(settingsIntent);
            }
            return;
        }

        if (player == null || playerView == null) {
            Toasty.makeText(this, true, "Player not ready", 0);
            return;
        }

        // Unlocking first clears the lock overlay and restores the controller before it is hidden
        // again below, so the lock is not carried into the PiP window.
        if (locked) {
            setLocked(false);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isInPictureInPictureMode()) {
            return;
        }

        // Auto-show is turned off so the controller does not reappear in the small window;
        // onPictureInPictureModeChanged restores it on exit.
        playerView.setControllerAutoShow(false);
        playerView.hideController();

        Format format = player.getVideoFormat();
        if (format != null) {
            int height = format.height;
            int width = format.width;

            View videoSurfaceView = playerView.getVideoSurfaceView();
            if (videoSurfaceView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
                // Pins a SurfaceView's buffer to the decoded size, e.g. 1920x1080, whatever the
                // window size; other view types or unknown sizes are left alone.
                if (width > 0 && height > 0) {
                    surfaceView.getHolder().setFixedSize(width, height);
                }
            }
        }

        // keep the PiP aspect ratio between 100:239 and 239:100
        Rational maxRatio = new Rational(239, 100);
        Rational minRatio = new Rational(100, 239);

        Rational pipAspectRatio = PlayerUtils.getAspectRatio(format);
        // Example: a 32:9 source (3.56) is clamped to 239:100 (2.39), while 16:9 (1.78) passes
        // unchanged.
        if (pipAspectRatio.floatValue() > maxRatio.floatValue()) {
            pipAspectRatio = maxRatio;
        } else if (pipAspectRatio.floatValue() < minRatio.floatValue()) {
            pipAspectRatio = minRatio;
        }

        PictureInPictureParams params =
                new PictureInPictureParams.Builder()
                        .setAspectRatio(pipAspectRatio)
                        .build();
        enterPictureInPictureMode(params);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPipMode = isInPictureInPictureMode;
        if (playerView == null) {
            return;
        }
        // The controller is fully disabled while in PiP and shown again when the activity returns
        // to full screen.
        if (isInPictureInPictureMode) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving with Home while a channel is actually playing moves it into PiP; paused playback
        // is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported() && player != null && player.isPlaying()) {
            enterPipMode();
        }
    }

    /**
     * The controller is disabled while locked so taps cannot reach it; the overlay view stays
     * visible for the whole lock, and showLockOverlay and hideLockOverlay only show or hide its
     * content.
     */
    public final void setLocked(boolean lock) {
        locked = lock;
        if (lockButton != null) {
            lockButton.setImageResource(locked ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(locked ? R.string.unlock : R.string.lock_player));
        }
        if (lockOverlay != null) {
            if (locked) {
                lockOverlay.setVisibility(View.VISIBLE);
            } else {
                lockOverlay.setVisibility(View.GONE);
                lockOverlay.removeCallbacks(hideLockRunnable);
            }
        }
        if (playerView != null) {
            playerView.setUseController(!locked);
            playerView.setControllerAutoShow(!locked);
            if (locked) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }
        if (locked) {
            showLockOverlay();
        } else {
            hideLockOverlay();
        }
    }

    public final void showLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) {
            return;
        }
        // Any running animation is cancelled and scale and alpha reset, so the content appears at
        // full size even mid-fade.
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);
        if (unlockButton != null) {
            unlockButton.requestFocus();
        }
        lockOverlay.removeCallbacks(hideLockRunnable);
        // The pending hide is removed first, so repeated taps restart the 3000 ms countdown
        // instead of stacking several.
        lockOverlay.postDelayed(hideLockRunnable, 3000L);
    }

    public final void hideLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) {
            return;
        }
        lockOverlay.removeCallbacks(hideLockRunnable);
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        // Content is hidden with alpha 0 and INVISIBLE while the overlay keeps its own visibility,
        // so when locked it still receives taps.
        lockOverlayContent.setAlpha(0f);
        lockOverlayContent.setVisibility(View.INVISIBLE);
        if (unlockButton != null) {
            unlockButton.clearFocus();
        }
    }

    public final void dismissOverlays() {
        // The channel list wins over the info overlay: with both open, one back press closes only
        // the list.
        if (channelListShown) {
            setChannelListVisible(false);
            return;
        }
        if (infoOverlayShown) {
            setInfoOverlay(false);
        }
    }

    public final void loadMoreThen(PlayerActionTask callback) {
        // With nothing to load, the callback runs at once, so callers such as nextChannel still
        // get their follow-up step.
        if (!pagingEnabled || loadingPage || lastPage) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        // Set before the task starts, so a second call while it is loading only runs its own
        // callback.
        loadingPage = true;
        PageLoadListener listener = new PageLoadListener(this, callback, 24, false);
        // Playlist pages come from BackgroundTask; every other page type goes to SeriesLoader,
        // which also receives pageNumber. totalPages is the page requested.
        if ("playlist".equals(pageType)) {
            new BackgroundTask(this, totalPages, categoryId, listener).execute();
        } else {
            new SeriesLoader(this, totalPages, categoryId, pageNumber, listener).execute();
        }
    }

    public final void nextChannel() {
        if (checkChannelsAvailable()) {
            return;
        }
        // Advancing changes the shared position and recreates the activity, whose onCreate builds
        // a new player. At the last channel with more pages, loading comes first; otherwise it
        // wraps to 0.
        if (AppConstants.channelPosition < AppConstants.channelList.size() - 1) {
            AppConstants.channelPosition++;
            recreate();
        } else if (pagingEnabled && !lastPage) {
            loadMoreThen(new PlayerActionTask(this, 1));
        } else {
            AppConstants.channelPosition = 0;
            recreate();
        }
    }

    public final void previousChannel() {
        if (checkChannelsAvailable()) {
            return;
        }
        // Wraps backwards: position 0 jumps to the last loaded channel, e.g. 9 in a 10-channel
        // list. No page loading happens in this direction.
        if (AppConstants.channelPosition > 0) {
            AppConstants.channelPosition--;
        } else {
            AppConstants.channelPosition = AppConstants.channelList.size() - 1;
        }
        recreate();
    }


    public final void setInfoOverlay(boolean show) {
        if (show) {
            if (player == null) {
                return;
            }
            // Format details need a ready player with a video format; otherwise a wait toast is
            // shown and nothing changes.
            boolean playerReady = player.getPlaybackState() == ExoPlayer.STATE_READY;
            if (!playerReady || player.getVideoFormat() == null) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), 0);
                return;
            }

            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            // The 100 px padding on each side shrinks the video area; the hide branch resets it to
            // 0.
            playerView.setPadding(100, 100, 100, 100);

            // onKeyDown reads this flag to let back close the overlay before the player.
            infoOverlayShown = true;
            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ControlClickListener(this, 18));
            findViewById(R.id.back_player_info).setOnClickListener(new ControlClickListener(this, 19));

            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            String videoInfo = PlayerUtils.describeVideoFormat(player, true);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);

            String audioInfo = PlayerUtils.describeAudioFormat(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);
            return;
        }

        // The hide branch runs even if the overlay was never shown, so it also forces the
        // controller back on.
        playerView.setUseController(true);
        playerView.setControllerAutoShow(true);
        playerView.showController();
        playerView.setPadding(0, 0, 0, 0);

        infoOverlayShown = false;
        findViewById(R.id.vw_close).setVisibility(View.GONE);
        findViewById(R.id.ll_media).setVisibility(View.GONE);
    }

    public final void setChannelListVisible(boolean show) {
        if (show) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);

            channelListShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ControlClickListener(this, 10));

            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // A new adapter over the shared list is built on every open, so channels added by
            // paging appear; channelAdapter keeps the latest one.
            ListAdapter adapter = new ListAdapter(ExoPlayerLiveActivity.this, AppConstants.channelList,
                    new PlayerCallbacks(ExoPlayerLiveActivity.this));
            recyclerView.setAdapter(adapter);
            // Old scroll listeners are cleared so reopening the list does not stack several
            // InfiniteScrollListener instances on the same RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new InfiniteScrollListener(ExoPlayerLiveActivity.this, layoutManager, adapter));

            recyclerView.scrollToPosition(AppConstants.channelPosition);
            // selectedPosition marks the playing channel, and notifyDataSetChanged redraws the
            // rows so the mark shows.
            adapter.selectedPosition = AppConstants.channelPosition;
            adapter.notifyDataSetChanged();
            channelAdapter = adapter;
            recyclerView.setVisibility(View.VISIBLE);

            if (isTvBox) {
                recyclerView.requestFocus();
            }
            return;
        }

        playerView.setUseController(true);
        playerView.setControllerAutoShow(true);
        playerView.showController();
        playerView.setPadding(0, 0, 0, 0);

        channelListShown = false;
        findViewById(R.id.vw_close).setVisibility(View.GONE);
        findViewById(R.id.rv_dialog).setVisibility(View.GONE);
    }

    public final void showTrackSelection(boolean isAudio) {
        if (player == null) {
            return;
        }

        if (isAudio) {
            PlayerCallbacks trackSelectionListener = new PlayerCallbacks(ExoPlayerLiveActivity.this);
            Tracks trackGroups = player.getCurrentTracks();
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
            UnmodifiableListIterator<Tracks.Group> groupIterator = trackGroups.getGroups().listIterator(0);
            while (groupIterator.hasNext()) {
                Tracks.Group group = groupIterator.next();
                // Type 1 is C.TRACK_TYPE_AUDIO; only audio groups are kept, and with none a toast
                // replaces the dialog.
                if (group.getType() == 1) {
                    audioGroups.add(group);
                }
            }
            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ExoPlayerLiveActivity.this);
            dialogBuilder.setTitle("Select Audio Track");
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Pair<Integer, Integer>> trackIndexes = new ArrayList<>();
            // -1 leaves no row checked when no audio track is selected.
            int checkedItem = -1;
            for (int groupIndex = 0; groupIndex < audioGroups.size(); groupIndex++) {
                Tracks.Group group = audioGroups.get(groupIndex);
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    Format format = group.getTrackFormat(trackIndex);
                    String label;
                    if (format == null) {
                        label = getString(R.string.track_unknown);
                    } else {
                        StringBuilder text = new StringBuilder();
                        String trackLabel = format.label;
                        int sampleRate = format.sampleRate;
                        int channelCount = format.channelCount;
                        String language = format.language;
                        // Label priority is the track's own label, else the language's display
                        // name; channel count and sample rate follow. Example: language "en", 2
                        // channels, 48000 Hz gives "English (2ch) 48kHz" on an English-locale
                        // device.
                        if (trackLabel != null) {
                            text.append(trackLabel);
                        } else if (language != null) {
                            try {
                                String displayLanguage = new Locale.Builder().setLanguage(language.trim()).build()
                                        .getDisplayLanguage();
                                if (!displayLanguage.isEmpty()) {
                                    text.append(displayLanguage);
                                }
                            } catch (IllegalArgumentException | java.util.IllformedLocaleException e) {
                                // A language tag that Locale.Builder rejects is shown as given.
                                text.append(language);
                            }
                        }
                        if (channelCount != -1) {
                            text.append(" (");
                            text.append(channelCount);
                            text.append("ch)");
                        }
                        if (sampleRate != -1) {
                            text.append(" ");
                            // Integer division drops the fraction: 44100 Hz shows as 44kHz.
                            text.append(sampleRate / 1000);
                            text.append("kHz");
                        }
                        label = PlayerUtils.builderOrDefault(text, getString(R.string.track_unknown));
                    }
                    labels.add(label);
                    // trackIndexes runs parallel to labels, so row n maps to (index in
                    // audioGroups, track index); the list is handed to the click listener with
                    // that mapping.
                    trackIndexes.add(new Pair<>(groupIndex, trackIndex));
                    // If several tracks report selected, the last one wins.
                    if (group.isTrackSelected(trackIndex)) {
                        checkedItem = trackIndexes.size() - 1;
                    }
                }
            }
            CharSequence[] items = labels.toArray(new String[0]);
            com.onesignal.notifications.internal.registration.impl.AudioTrackClickListener itemListener =
                    new com.onesignal.notifications.internal.registration.impl.AudioTrackClickListener(1, trackIndexes, trackSelectionListener);
            dialogBuilder.setSingleChoiceItems(items, checkedItem, itemListener);
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.create().show();
            return;
        }

        PlayerCallbacks trackSelectionListener = new PlayerCallbacks(ExoPlayerLiveActivity.this);
        Tracks trackGroups = player.getCurrentTracks();
        ArrayList<String> labels = new ArrayList<>();
        // Row 0 is always Auto, so every video track row is offset by one.
        labels.add(getString(R.string.track_auto));
        UnmodifiableListIterator<Tracks.Group> groupIterator = trackGroups.getGroups().listIterator(0);
        int checkedItem = 0;
        int trackCount = 0;
        while (groupIterator.hasNext()) {
            Tracks.Group group = groupIterator.next();
            // Type 2 is C.TRACK_TYPE_VIDEO; other groups are skipped.
            if (group.getType() != 2) {
                continue;
            }
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                Format format = group.getTrackFormat(trackIndex);
                String label;
                if (format == null) {
                    label = getString(R.string.track_unknown_quality);
                } else {
                    int bitrate = format.bitrate;
                    float frameRate = format.frameRate;
                    StringBuilder text = new StringBuilder();
                    int height = format.height;
                    if (height != -1) {
                        // Example: height 1080, frame rate 29.97 and bitrate 4500000 give "1080p @
                        // 29fps - 4.50 Mbps"; the cast truncates the frame rate, and fields equal
                        // to -1 are left out.
                        text.append(height);
                        text.append("p");
                    }
                    if (frameRate != -1.0F) {
                        text.append(" @ ");
                        text.append((int) frameRate);
                        text.append("fps");
                    }
                    if (bitrate != -1) {
                        text.append(" - ");
                        text.append(String.format(Locale.US, "%.2f Mbps", bitrate / 1E06F));
                    }
                    label = PlayerUtils.builderOrDefault(text, getString(R.string.track_unknown_quality));
                }
                labels.add(label);
                if (group.isTrackSelected(trackIndex)) {
                    // trackCount runs across all video groups, so the third video track overall,
                    // when selected, checks row 3; with none selected, Auto at row 0 stays
                    // checked.
                    checkedItem = trackCount + 1;
                }
                trackCount++;
            }
        }

        Pair<List<String>, Integer> videoTracksData = new Pair<>(labels, checkedItem);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ExoPlayerLiveActivity.this)
                .setTitle(ExoPlayerLiveActivity.this.getString(R.string.select_video_track));

        // Rows keep the order in which video tracks were listed, after the Auto row.
        CharSequence[] items = videoTracksData.first.toArray(new CharSequence[0]);
        int selectedItem = videoTracksData.second;

        com.onesignal.notifications.internal.registration.impl.VideoTrackClickListener itemListener =
                new com.onesignal.notifications.internal.registration.impl.VideoTrackClickListener(trackSelectionListener, 1);
        dialogBuilder.setSingleChoiceItems(items, selectedItem, itemListener);
        dialogBuilder.setNegativeButton(android.R.string.cancel, null).create().show();
    }

    public final void updateControlIcons(boolean showSubtitles, boolean showVideoTracks, boolean showAudioTracks) {
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // The closed-captions icon is set only when subtitles are shown; hiding keeps the previous
        // image.
        if (showSubtitles) {
            subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        }

        subtitleButton.setVisibility(showSubtitles ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(showVideoTracks ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(showAudioTracks ? View.VISIBLE : View.GONE);
    }

    public final void updateResolution() {
        if (resolutionView != null) {
            String resText = "--";
            if (player != null) {
                if (player.getVideoFormat() != null) {
                    int height = player.getVideoFormat().height;
                    // Thresholds run from high to low: 2160 gives 4K, 1440 2K, 1080 FHD, 720 HD,
                    // and 576 gives "576p"; a missing format or a height of 0 or less keeps "--".
                    if (height >= 2160) resText = "4K";
                    else if (height >= 1440) resText = "2K";
                    else if (height >= 1080) resText = "FHD";
                    else if (height >= 720) resText = "HD";
                    else if (height > 0) resText = height + "p";
                }
            }
            resolutionView.setText(resText);
        }
        // The clock is refreshed with every resolution refresh.
        updateClock();
    }

    public final void updateClock() {
        if (clockView == null) {
            return;
        }
        // 12-hour format shows "09:05 PM" in an English locale, otherwise "21:05"; a null settings
        // object falls back to 24-hour.
        String pattern = (settings != null && settings.is12HourFormat()) ? "hh:mm a" : "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        clockView.setText(sdf.format(new Date()));
    }

    public final void countChannels() {
        // Only the first page of a paged list is counted; totalItems is reset to 0 before the
        // early return for other pages.
        if (!pagingEnabled) {
            return;
        }

        totalItems = 0;
        if (pageNumber != 0) {
            return;
        }

        ContentStore database = new ContentStore(this);
        if ("playlist".equals(pageType)) {
            // An empty category counts all playlist streams; otherwise only those whose categoryId
            // equals it.
            if (categoryId.isEmpty()) {
                totalItems = database.getStreamPlaylists().size();
            } else {
                for (ChannelItem stream : database.getStreamPlaylists()) {
                    if (categoryId.equals(stream.categoryId)) {
                        totalItems++;
                    }
                }
            }
            return;
        }

        // Any other page type counts the live streams of the category in the store.
        totalItems = database.getLiveStreamsByCategory(categoryId).size();
    }

    public final void setLoudnessGain(int gainInt) {
        try {
            // A non-positive session id leaves any existing enhancer untouched; otherwise the old
            // one is released before a new one is bound, and a failure leaves loudnessEnhancer
            // null, which adjustVolume treats as no boost.
            if (gainInt <= 0) {
                return;
            }
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(gainInt);
            // Opening the effect control session lets system audio effects attach to the same
            // session.
            setAudioEffectSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    public final void adjustVolume(boolean volumeUp, boolean useLoudnessEnhancer) {
        // A pending hide of the volume indicator is cancelled and re-posted 800 ms after this
        // change, so holding the key keeps it visible.
        playerView.removeCallbacks(playerView.hideVolumeRunnable);
        int currentVolume = VolumeUtils.getVolume(ExoPlayerLiveActivity.this, false, audioManager);
        int maxVolume = VolumeUtils.getVolume(ExoPlayerLiveActivity.this, true, audioManager);
        boolean hasVolume = currentVolume != 0;
        // The boost is allowed only on the first, non-repeated key press and only while an
        // enhancer exists.
        useLoudnessEnhancer &= loudnessEnhancer != null;

        // Only a volume-up press at the system maximum takes the loudness path; every other press
        // changes the stream volume. hasVolume is read before the change, so the icon shows the
        // level at the press.
        if (currentVolume == maxVolume && volumeUp) {
            VolumeUtils.applyLoudness(playerView, loudnessEnhancer, volumeUp, useLoudnessEnhancer, maxVolume);
        } else {
            VolumeUtils.changeVolume(ExoPlayerLiveActivity.this, audioManager, playerView, volumeUp, currentVolume);
        }

        playerView.setIconVolume(hasVolume);
        playerView.setHighlight(false);
        playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
    }

    /**
     * When enableAdaptiveBandwidth is true, the bandwidth meter is attached to the HTTP factory so
     * it can measure the transfers. DASH and SmoothStreaming manifests are loaded with a factory
     * built with false, so manifest downloads are not counted. Each call also makes the shared
     * cookie manager the process-wide default CookieHandler.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean enableAdaptiveBandwidth) {
        DefaultBandwidthMeter factory = enableAdaptiveBandwidth ? bandwidthMeter : null;
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        DefaultHttpDataSource.Factory httpSourceFactory = new DefaultHttpDataSource.Factory();
        // An empty user-agent preference falls back to Util.getUserAgent, which combines the given
        // name with the app and library versions.
        httpSourceFactory.setUserAgent(settings.getUserAgent().isEmpty()
                ? Util.getUserAgent(this, "ExoPlayerDemo") : settings.getUserAgent());
        httpSourceFactory.setTransferListener(factory);
        // Cross-protocol redirects let an http URL move to https or back, and POST stays POST on a
        // 302 instead of turning into GET.
        httpSourceFactory.setAllowCrossProtocolRedirects(true);
        httpSourceFactory.setKeepPostFor302Redirects(true);
        // DefaultDataSource adds file, asset and content URIs on top of the HTTP factory.
        return new DefaultDataSource.Factory(
                this,
                httpSourceFactory
        );
    }

    public final void setAudioEffectSession(boolean enable) {
        String action = enable ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION;
        Intent intent = new Intent(action);
        // Reads the player's session id, so player must still be non-null; onDestroy calls this
        // before releasing the player.
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (enable) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            // Broadcast failures are ignored; playback does not depend on them.
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        try {
            // The null check makes calls after onDestroy, where player is null, do nothing; other
            // exceptions are ignored.
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(playWhenReady);
        } catch (Exception e) {
        }
    }

    public final void togglePlayPause() {
        // Checks isPlaying rather than playWhenReady, so a press while buffering asks to play
        // again instead of pausing.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (batteryReceiver != null) {
            // Matches the registration made only on non-TV devices; nulling it stops a second
            // unregister.
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (player != null) {
            // Order matters: the close broadcast reads the player's session id, so it comes before
            // release and nulling.
            setAudioEffectSession(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (adsManager != null) {
            adsManager.release();
            adsManager = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        // While locked every key is consumed: back unlocks, the volume keys still work, and
        // anything else is dropped.
        if (locked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setLocked(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (locked) {
                setLocked(false);
                return true;
            }

            if (infoOverlayShown || channelListShown) {
                dismissOverlays();
                return true;
            }

            // On phones and tablets back closes the player at once; on TV boxes a press while
            // playing with the controller visible only hides the controller.
            if (!DeviceUtils.isTvBox(ExoPlayerLiveActivity.this)) {
                finish();
                return true;
            }

            if (player != null && player.isPlaying()) {
                if (controllerVisible) {
                    playerView.hideController();
                    controllerVisible = false;
                    return true;
                }

                finish();
                return true;
            }

            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // The next and previous media keys switch channel and still pass the event to the
            // superclass.
            nextChannel();
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            previousChannel();
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
            togglePlayPause();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            player.setPlayWhenReady(true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            player.setPlayWhenReady(false);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_START || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Confirm-style keys toggle playback unless selectKeyDisabled is set, and are consumed
            // either way.
            if (!selectKeyDisabled) {
                togglePlayPause();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }
        // Releasing back or volume-down schedules the volume indicator to hide 800 ms later.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused on every path except picture-in-picture mode, where it keeps
        // playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode()) {
                // The PiP window keeps showing live video, so playback is left as it is.
            } else {
                setPlayWhenReady(false);
            }
        } else {
            setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback resumes on resume and on restart alike; setPlayWhenReady ignores the call once
        // the player is gone.
        setPlayWhenReady(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayWhenReady(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping pauses playback, PiP included, and cancels the update posted in onStart.
        setPlayWhenReady(false);
        mainHandler.removeCallbacks(updateRunnable);
    }

}
