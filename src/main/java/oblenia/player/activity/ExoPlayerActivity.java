/*
 * Runs a full-screen landscape video player built on Media3 ExoPlayer. onCreate reads a
 * "player_type" intent extra and picks a data source: a decrypting factory for "download", or an
 * HTTP-backed default factory for every other type. It then builds the player, binds it to the
 * custom view and a MediaSession, and wires up the battery, lock, picture-in-picture and cast
 * controls. preparePlayback turns the current type into a URI, builds a matching MediaSource,
 * restores the saved position and starts playback; for "episodes" it reads the shared
 * AppConstants.episodeList and episodePosition. The lifecycle callbacks pause and resume playback,
 * staying in play while in picture-in-picture, and onDestroy saves the position before releasing
 * the player.
 */
package oblenia.player.activity;

import static audio.VolumeUtils.applyLoudness;
import static audio.VolumeUtils.changeVolume;
import static audio.VolumeUtils.getVolume;

import android.app.AppOpsManager;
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
import android.support.v4.media.session.y_2;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;

import androidx.media3.extractor.DefaultExtractorsFactory;

import app.callbacks.BatteryIconReceiver;
import app.callbacks.ExoPlayerClickListener;
import app.callbacks.ExoPlayerTask;
import app.callbacks.PlayerControlsListener;
import callbacks.PlayerEventListener;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import constants.AppConstants;

import app.licenses.ComponentHolder;

import crypto.EncryptedDataSourceFactory;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.DefaultRenderersFactory;

import window.WindowUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;
import oblenia.player.utils.helper.DatabaseHelper;
import oblenia.player.utils.player.CustomPlayerView;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

import androidx.media3.session.MediaSession;

import model.EpisodeItem;
import model.Movie;

import androidx.media3.ui.PlayerControlView;

import platform.PlatformHelper;

import prefs.AppPreferences;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import theme.ThemeUtils;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import ui.ThemeApplier;

import tv.TvHelper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Format;

import ui.CustomTrackNameProvider;
import ui.PlayerBrightnessControl;

import app.iptv.util.PlayerUtils;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.datasource.DefaultDataSource;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

public class ExoPlayerActivity extends BaseActivity {
    /**
     * A single static cookie store for the whole process. onCreate and createDataSourceFactory
     * install it as the JVM-wide default CookieHandler, so HTTP requests made by the player's
     * URL-connection data sources store and resend server cookies.
     */
    public static final CookieManager cookieManager = new CookieManager();

    /**
     * Added to the player in onCreate and removed in onDestroy, just before the player is
     * released.
     */
    public PlayerEventListener playerListener;
    public CustomPlayerView playerView;
    public ProgressBar progressBar;

    /**
     * Stays null on TV boxes because it is never registered there. onDestroy unregisters it only
     * when it is non-null and then clears it, so a second unregister cannot happen.
     */
    public BatteryIconReceiver batteryReceiver;
    public AppPreferences settings;
    public ExoPlayer player;
    public AdsHelper preferenceHelper;
    /**
     * Chosen once in onCreate. Every MediaSource that preparePlayback builds, except RTSP, reads
     * media through it, so the "download" type gets decryption on each path.
     */
    public DataSource.Factory dataSource;
    /**
     * Built in onCreate and passed to the encrypted factory and to HTTP sources made with
     * createDataSourceFactory(true), which report their transfers to it.
     */
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Replaced on every preparePlayback by setLoudnessGain. It is null when the audio session id
     * is not positive or creation failed, and adjustVolume then skips the boost.
     */
    public LoudnessEnhancer loudnessEnhancer;
    public DatabaseHelper databaseHelper;

    public LinearLayout skipNextView;

    /**
     * Only initialised for the "download" type. If Cipher.getInstance or init throws, the
     * exception is logged and the factory still receives whatever this field holds.
     */
    public Cipher cipher = null;
    /**
     * The key and IV come from string literals encoded with the platform default charset. AES
     * needs a 16, 24 or 32 byte key and CTR needs a 16 byte IV, otherwise init throws inside the
     * try in onCreate.
     */
    public final byte[] keyBytes   = "YOUR_16_BYTE_KEY".getBytes();
    public final byte[] ivBytes    = "nstencryptiv1234".getBytes();
    public SecretKeySpec secretKey;

    /**
     * These start empty and onCreate overwrites them from intent extras. getStringExtra returns
     * null for an absent extra, so after onCreate they can hold null.
     */
    public String movieId          = "";
    public String title            = "";
    /**
     * Passed to PlayerAPI as the container extension when a movie URL is built; for the "movie"
     * type the intent value replaces this default.
     */
    public String movieContainer   = ".mp4";
    public String movieRating      = "";
    public String moviePoster      = "";
    public String videoUrl         = "";
    /**
     * The code branches on "movie", "episodes", "local", "single" and "download". A missing or
     * empty extra becomes "single" in onCreate, and preparePlayback repeats that guard.
     */
    public String playerType       = "";

    /**
     * Computed once in onCreate. It hides the battery icon, close button, lock controls, back
     * button and cast button, and turns off pausing when audio becomes noisy.
     */
    public boolean tvBox;
    /**
     * listShown and mediaInfoShown record which overlay is open. closeOverlays and the BACK key
     * read them to decide what to close first.
     */
    public boolean listShown       = false;
    /**
     * Read by setLocked, to restore the toolbar and skip button, and by BACK on TV boxes. Within
     * this class it is only cleared, when BACK hides the controller.
     */
    public boolean controlsVisible;
    /**
     * While true, onKeyDown consumes every key: BACK unlocks, volume keys still change volume, and
     * everything else is ignored.
     */
    public boolean locked          = false;
    /**
     * Mirrors the system picture-in-picture state and is updated in onPictureInPictureModeChanged.
     */
    public boolean inPipMode       = false;

    public View toolbarView;
    public View lockOverlay;
    public View lockOverlayContent;
    public ImageView lockButton;
    public ImageView unlockButton;
    /**
     * Released and rebuilt in onCreate, and released and nulled in onDestroy after the player.
     */
    public MediaSession sessionHelper;

    public CastContext castContext;
    public SessionManager sessionManager;
    public CastSession castSession;
    /**
     * onResume registers this same final instance with the Cast SessionManager and onPause removes
     * it, so the add and the remove always match.
     */
    public final ComponentHolder sessionListener = new ComponentHolder(this, 24);

    public AudioManager audioManager;

    public int selectedIndex = 0;
    public int defaultIndex = 1;

    public boolean mediaInfoShown = false;
    /**
     * When true, the select, enter, D-pad left/right and seek keys fall through to the default
     * handler instead of toggling or seeking. HEADSETHOOK and MEDIA_PLAY_PAUSE still toggle.
     */
    public boolean seekDisabled;

    /**
     * showLockOverlay posts this on lockOverlay 3 seconds ahead. Unlocking or hiding removes it,
     * so at most one copy is pending.
     */
    public final ExoPlayerTask hideOverlayRunnable = new ExoPlayerTask(this, 0);
    /**
     * onDestroy cancels it when it is non-null, so no tick fires after the activity is gone.
     */
    public CountDownTimer hideTimer;
    /**
     * Converted from minutes to milliseconds in onCreate, for example 5 minutes × 60 × 1000 =
     * 300000 ms.
     */
    public long autoHideMillis;

    static {
        // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the host that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int getLayoutId() {
        // BaseActivity uses this layout; every findViewById below relies on its view ids.
        return R.layout.activity_player_exoplayer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created in landscape rather than rotating
        // after the first draw.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        WindowUtils.setFullScreen(this);
        WindowUtils.hideSystemBars(this);
        WindowUtils.keepScreenOn(this);
        WindowUtils.applyCutoutMode(this);
        // This window call runs only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            y_2.C(
                    getWindow()
            );
        }

        preferenceHelper    = new AdsHelper(this);
        databaseHelper      = new DatabaseHelper(this);
        settings            = new AppPreferences(this);
        tvBox = DeviceUtils.isTvBox(this);

        // The other extras read below depend on this value, so it must be set first.
        playerType = getIntent().getStringExtra("player_type");
        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }

        Intent intent = getIntent();
        // Movie mode keeps a server-side id and container, because the stream URL is built later
        // from stored server credentials. The local, single and download modes receive a ready URL
        // in "video_url".
        if ("movie".equals(playerType)) {
            movieId         = intent.getStringExtra("movie_id");
            title           = intent.getStringExtra("movie_title");
            movieContainer  = intent.getStringExtra("movie_container");
            movieRating     = intent.getStringExtra("movie_rating");
            moviePoster     = intent.getStringExtra("movie_poster");
        } else if ("local".equals(playerType) || "single".equals(playerType) || "download".equals(playerType)) {
            title           = intent.getStringExtra("video_name");
            videoUrl        = intent.getStringExtra("video_url");
        }

        progressBar     = findViewById(R.id.exo_pb_player);
        skipNextView    = findViewById(R.id.exo_skip_next);
        // Hidden at start; it is shown only through setLocked when the type is "episodes" and the
        // controls are visible.
        skipNextView.setVisibility(View.GONE);

        // The 60L literal makes the multiplication long arithmetic, so a large minute count cannot
        // overflow int.
        autoHideMillis  = AppConstants.autoHideMinutes * 60L * 1000L;

        // The identity check avoids resetting the process-wide handler when an earlier instance
        // already installed it.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This value equals Media3's C.TIME_UNSET. Of the map built below, only the entry under
        // key 0, 1,000,000 bit/s, is read.
        Long notInitialize = -9223372036854775807L;
        // Create default bandwidth meter
        Context applicationContext = getApplicationContext();
        HashMap<Integer, Long> initialBitrateEstimates = new HashMap<>(8);
        initialBitrateEstimates.put(0, 1000000L);
        initialBitrateEstimates.put(2, notInitialize);
        initialBitrateEstimates.put(3, notInitialize);
        initialBitrateEstimates.put(4, notInitialize);
        initialBitrateEstimates.put(5, notInitialize);
        initialBitrateEstimates.put(10, notInitialize);
        initialBitrateEstimates.put(9, notInitialize);
        initialBitrateEstimates.put(7, notInitialize);
        // Uses 1 Mbit/s as the starting estimate for an unknown network type until real transfers
        // have been measured.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(applicationContext)
                .setInitialBitrateEstimate(C.NETWORK_TYPE_UNKNOWN, initialBitrateEstimates.get(0)).build();

        if ("download".equals(playerType)) {
            // The field starts null, so on a fresh instance this always creates and initialises
            // the cipher.
            if (cipher == null) {
                secretKey = new SecretKeySpec(keyBytes, "AES");
                try {
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    // CTR with no padding is a stream mode: the output is exactly as long as the
                    // input, and the IV is the starting counter block.
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
                } catch (Exception e) {
                    Log.e("ExoPlayerActivity", "Error onCreate mCipher: ", e);
                }
            }
            // The factory receives the cipher, the key, a fresh IV spec and the bandwidth meter;
            // the trailing 19 is passed through unchanged.
            dataSource = new EncryptedDataSourceFactory(
                    cipher,
                    secretKey,
                    new IvParameterSpec(ivBytes),
                    bandwidthMeter,
                    19
            );
        } else {
            // true attaches the bandwidth meter as transfer listener, so plain HTTP playback feeds
            // the bitrate estimate.
            dataSource  = createDataSourceFactory(true);
        }

        // The "hardware_decoding" preference defaults to true and is passed to the renderers
        // factory helper.
        boolean preferExtensionDecoders = ((SharedPreferences) settings.sharedPreferences).getBoolean("hardware_decoding", true);

        DefaultExtractorsFactory gradleBootstrap = ThemeUtils.createExtractorsFactory();
        DefaultRenderersFactory renderersFactory = ThemeUtils.createRenderersFactory(this, preferExtensionDecoders);
        DefaultTrackSelector processors = ThemeUtils.createTrackSelector(this);
        // This factory also uses the chosen data source, so items set by MediaItem rather than by
        // an explicit MediaSource still load through it.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSource, gradleBootstrap);
        DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
        DefaultLoadControl trackSelector = loadControlBuilder.build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, renderersFactory);
        playerBuilder.setTrackSelector(processors);

        playerBuilder.setLoadControl(trackSelector);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);

        // The track selector, load control and media source factory must all be set on the builder
        // before build; they cannot be changed afterwards.
        player = playerBuilder.build();

        // Setup audio attributes
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
                .build();
        // The second argument lets ExoPlayer request audio focus itself and pause or duck when
        // another app takes it.
        player.setAudioAttributes(audioAttributes, true);
        // Pausing on headphone unplug is wanted on phones; TV boxes usually have no headphone jack
        // to unplug.
        player.setHandleAudioBecomingNoisy(!tvBox);

        // Releases any earlier session first. If building the new one throws, the exception is
        // swallowed and the field keeps its previous value.
        if (sessionHelper != null) sessionHelper.release();
        try {
            sessionHelper = new MediaSession.Builder(this, player).build();
        } catch (Exception e) {
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        // The VR and subtitle buttons follow user preferences that default to visible.
        playerView.setShowVrButton(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);

        // Touching the video does not hide the controller, while auto-show still brings it up when
        // playback state changes.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new PlayerBrightnessControl(this));
        playerView.setControllerVisibilityListener(new PlayerControlsListener(this));

        // Uses reflection to swap PlayerControlView's private trackNameProvider field, so the
        // audio and subtitle menus label tracks with CustomTrackNameProvider. If the library
        // renames the field, the exception is logged and the default labels stay.
        if (playerView != null) {
            try {
                PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
                CustomTrackNameProvider nameProvider = new CustomTrackNameProvider(getResources());
                Field field = PlayerControlView.class.getDeclaredField("trackNameProvider");
                field.setAccessible(true);
                field.set(controller, nameProvider);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (Exception e) {
                Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
            }
        }
        // Runs after the reflective change so the helper's styling applies to the controller as
        // configured above.
        ThemeUtils.setupPlayerView(this, playerView);

        playerListener = new PlayerEventListener(this, 0);
        player.addListener(playerListener);


        ImageView batteryIcon = findViewById(R.id.exo_battery_info);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and the icon is filled straight away.
        if (!tvBox) {
            batteryReceiver = new BatteryIconReceiver(batteryIcon, 0);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            batteryIcon.setVisibility(View.INVISIBLE);
        }

        // Each click listener receives this activity and an integer that selects which action it
        // performs.
        findViewById(R.id.exo_resize).setOnClickListener(new ExoPlayerClickListener(this, 1));
        findViewById(R.id.exo_media_info).setOnClickListener(new ExoPlayerClickListener(this, 2));
        findViewById(R.id.back_player).setOnClickListener(new ExoPlayerClickListener(this, 3));
        ImageView closeBtn = findViewById(R.id.exo_controller_close);
        if (!tvBox) {
            closeBtn.setOnClickListener(new ExoPlayerClickListener(this, 4));
        } else {
            if (closeBtn.getVisibility() != View.GONE) closeBtn.setVisibility(View.GONE);
        }
        // The episodes button appears only in episode mode; the skip view starts hidden and gets
        // its click action here.
        if ("episodes".equals(playerType)) {
            skipNextView.setVisibility(View.GONE);
            skipNextView.setOnClickListener(new ExoPlayerClickListener(this, 5));
            findViewById(R.id.exo_episodes).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_episodes).setOnClickListener(new ExoPlayerClickListener(this, 6));
        }
        ImageView pipButton = findViewById(R.id.exo_pip);

        // The PiP button is shown only when isPipSupported confirms API 26 and the system feature.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new ExoPlayerClickListener(this, 7));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        /*
         * Toolbar Setup
         */
        toolbarView         = findViewById(R.id.player_toolbar);
        lockOverlay         = findViewById(R.id.player_lock_overlay);
        lockOverlayContent  = findViewById(R.id.player_lock_overlay_content);
        lockButton          = findViewById(R.id.exo_lock);
        unlockButton        = findViewById(R.id.btn_unlock_player);
        if (tvBox) {
            if (lockButton      != null) lockButton.setVisibility(View.GONE);
            if (lockOverlay     != null) lockOverlay.setVisibility(View.GONE);
        } else {
            if (lockOverlay != null) { lockOverlay.setOnClickListener(new ExoPlayerClickListener(this, 8)); }
            if (lockButton  != null) { lockButton.setOnClickListener(new ExoPlayerClickListener(this, 9)); }
            if (unlockButton != null)     { unlockButton.setOnClickListener(new ExoPlayerClickListener(this, 10)); }
            // Starts in the unlocked state, which enables the controller and hides the lock
            // overlay.
            setLocked(false);
        }

        // onCreate runs on the UI thread, and runOnUiThread then executes the task immediately
        // rather than queueing it.
        runOnUiThread(new ExoPlayerTask(this, 3));

        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        // Any exception from CastContext leaves both cast fields null, so onResume and onPause
        // skip listener registration.
        if (!tvBox && !"local".equals(playerType) && !"download".equals(playerType)) { // Only remote/web types support casting
            try {
                castContext = CastContext.getSharedInstance(this);
                if (castContext != null) {
                    sessionManager = castContext.getSessionManager();
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                            mediaRouteButton);
                    mediaRouteButton.setVisibility(View.VISIBLE);
                } else {
                    mediaRouteButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                castContext = null;
                sessionManager = null;
                mediaRouteButton.setVisibility(View.GONE);
            }
        } else {
            mediaRouteButton.setVisibility(View.GONE);
        }

        // handle system back press
        getOnBackPressedDispatcher().addCallback(this, new a1(this, 4));

        // TV boxes are driven by the remote's BACK key, so the on-screen back button is removed.
        if (tvBox) {
            findViewById(R.id.back_player).setVisibility(View.GONE);
            TvHelper.setup();
        }

    }

    /**
     * Sends the current item to a connected Cast receiver with autoplay. It builds the same movie
     * or episode URL as preparePlayback, or uses videoUrl for the other types.
     */
    public final void castCurrentMedia() {

        // castSession must already hold a connected session; otherwise only a toast is shown.
        if (castSession == null || !castSession.isConnected()) {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
            return;
        }

        String movieURL = videoUrl;

        if ("movie".equals(playerType)) {
            movieURL = PlayerAPI.getMovieURL(
                    settings.getServerUrl(""),
                    settings.getUsername(),
                    settings.getPassword(),
                    movieId,
                    movieContainer
            );
        } else if ("episodes".equals(playerType)) {
            // The episode comes from the shared list at the shared position, the same entry
            // preparePlayback plays.
            String episodeId = ((EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition)).id;
            String episodeExt = ((EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition)).containerExtension;

            movieURL = PlayerAPI.getEpisodeURL(
                    settings.getServerUrl(""),
                    settings.getUsername(),
                    settings.getPassword(),
                    episodeId,
                    episodeExt
            );

            // update title also
            title = ((EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition)).title;
        }

        // Build MediaMetadata
        MediaMetadata metadata =
                new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        // The title shows as the receiver's headline and the app name as its subtitle.
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        metadata.putString(MediaMetadata.KEY_SUBTITLE,
                getString(R.string.app_name));

        // Build MediaInfo
        MediaInfo mediaInfo =
                new MediaInfo.Builder(movieURL)
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType(FormatUtils.getMimeType(movieURL))
                        .setMetadata(metadata)
                        .build();

        MediaLoadOptions options = new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .build();

        // A session can be connected yet have no remote media client, so this is checked before
        // loading.
        if (castSession.getRemoteMediaClient() == null) {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        // Load Media
        castSession.getRemoteMediaClient().load(mediaInfo, options);
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs after super.onDestroy in this order: timer, receiver, saved position, then
        // player. The save has to come before the release because it reads the player's position.
        super.onDestroy();

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        try {
            if (player != null && databaseHelper != null) {
                if ("movie".equals(playerType)) {
                    // Stores the position in milliseconds and the percentage as strings, keyed by
                    // id and title. preparePlayback reads them back with getSeek to resume.
                    databaseHelper.saveSeek("movie_seek", String.valueOf(player.getCurrentPosition()), String.valueOf(getBufferedPercent()), movieId, title);
                } else if ("episodes".equals(playerType)) {
                    // Any exception while saving is swallowed so the player is still released
                    // below.
                    EpisodeItem episode = (EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition);
                    databaseHelper.saveSeek("epi_seek", String.valueOf(player.getCurrentPosition()), String.valueOf(getBufferedPercent()), episode.id, episode.title);
                }
            }
        } catch (Exception e) {
        }

        if (player != null) {
            // Called while the player is still alive because it reads the player's audio session
            // id.
            setAudioEffectSession(false);
            player.removeListener(playerListener);
            // Releasing frees decoders and the surface; nulling the field makes later calls such
            // as seekBy or setPlayerPlaying return early.
            player.release();
            player = null;
        }

        if (sessionHelper != null) {
            sessionHelper.release();
            sessionHelper = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Before the player exists, keys go straight to the default handling.
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        // Locked mode consumes every key, so nothing can seek or pause by accident.
        if (locked) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setLocked(false);
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // The second argument is true only for the first event of a press (repeat count
                // 0); adjustVolume uses it to decide whether the loudness boost may apply.
                adjustVolume(
                        keyCode == KeyEvent.KEYCODE_VOLUME_UP,
                        event.getRepeatCount() == 0
                );
                return true;
            }
            return true;
        }

        // Unmapped keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return super.onKeyDown(keyCode, event);
        }

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                if (locked) {
                    setLocked(false);
                    return true;
                }

                // An open overlay is closed before BACK can leave the activity.
                if (mediaInfoShown || listShown) {
                    closeOverlays();
                    return true;
                }

                // On phones and tablets BACK leaves at once.
                if (!DeviceUtils.isTvBox(this)) {
                    finish();
                    return true;
                }

                // On TV boxes, while playing, the first BACK hides a visible controller and a
                // second BACK finishes; when paused, BACK finishes immediately.
                if (player != null && player.isPlaying()) {
                    if (controlsVisible) {
                        playerView.hideController();
                        controlsVisible = false;
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                return true;

            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                togglePlayPause();
                return true;

            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
                if (seekDisabled) return super.onKeyDown(keyCode, event);
                togglePlayPause();
                return true;

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (seekDisabled) return super.onKeyDown(keyCode, event);
                // Seeks 10 seconds forward; seekBy clamps the target to the media length.
                seekBy(10000L);
                return true;

            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (seekDisabled) return super.onKeyDown(keyCode, event);
                seekBy(-10000L);
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Explicit pause and play keys set playWhenReady directly instead of toggling, so
                // repeating them is harmless.
                player.setPlayWhenReady(false);
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.setPlayWhenReady(true);
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustVolume(
                        keyCode == KeyEvent.KEYCODE_VOLUME_UP,
                        event.getRepeatCount() == 0
                );
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing BACK or VOLUME_DOWN schedules the volume indicator to hide after 800 ms.
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.hideVolumeRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Seeks relative to the current position within the current item. For example, at 5000 ms with
     * -10000 the target is max(0, -5000) = 0, and at 95000 ms of 100000 with +10000 it is
     * min(105000, 100000) = 100000.
     */
    public final void seekBy(long deltaMs) {
        try {
            if (player == null) return;

            long position = player.getCurrentPosition();
            long duration = player.getDuration();

            // C.TIME_UNSET has this value; returning here avoids clamping to an undefined
            // duration.
            if (duration == -9223372036854775807L) { // live or unknown
                return;
            }

            long target = Math.max(0, Math.min(position + deltaMs, duration));
            // Exceptions from the player are swallowed, so a failed seek does nothing.
            player.seekTo(player.getCurrentMediaItemIndex(), target);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing once onDestroy has nulled the player; the lifecycle callbacks rely on this.
     */
    public final void setPlayerPlaying(boolean shouldPlay) {
        try {
            if (player == null) return;

            player.setPlayWhenReady(shouldPlay);
        } catch (Exception e) {
        }
    }

    public final void togglePlayPause() {
        // isPlaying is false while buffering, so a toggle during buffering sets playWhenReady to
        // true rather than pausing. The player must not be null here.
        boolean isPlaying = player.isPlaying();

        if (isPlaying) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Builds and starts playback for the current playerType. It checks the network and episode
     * data, resolves a URI and saved position, builds a MediaSource by content type, and then
     * prepares the player. playNextEpisode calls it again after moving the shared position.
     */
    public final void preparePlayback() {
        if (player == null) {
            return;
        }
        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }
        // Only local and downloaded files can play offline; every other type needs a connection.
        if (!"local".equals(playerType) && !"download".equals(playerType)) {
            if (!NetworkUtils.isConnected(ExoPlayerActivity.this)) {
                Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), 0);
                return;
            }
        }
        if ("episodes".equals(playerType) && AppConstants.episodeList.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), 0);
            return;
        }
        if ("episodes".equals(playerType)) {
            // Guards the shared position before any list access below, so a stale index shows a
            // toast instead of throwing.
            if (AppConstants.episodePosition < 0 || AppConstants.episodePosition >= AppConstants.episodeList.size()) {
                Toasty.makeText(this, true, getString(R.string.err_no_data_found), 0);
                return;
            }
        }
        TextView tvTitle = findViewById(R.id.player_title);
        MediaSource mediaSource;
        Uri uri = null;
        // The start position in milliseconds. It stays 0 for local, single and download, so those
        // always start at the beginning.
        int seek_grid = 0;

        // playerType cannot be null here because of the empty-string guard above.
        switch (playerType) {

            case "movie":
                if (TextUtils.isEmpty(movieId)) {
                    Toast.makeText(this, "Missing movie data", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stream URL is assembled from the stored server, username and password plus
                // the movie id and container extension.
                String movieURL = PlayerAPI.getMovieURL(
                        settings.getServerUrl(""),
                        settings.getUsername(),
                        settings.getPassword(),
                        movieId,
                        movieContainer
                );
                uri = Uri.parse(movieURL);
                // Looks up the position saved by onDestroy under the same key, id and title.
                seek_grid = databaseHelper.getSeek("movie_seek", movieId, title);
                tvTitle.setText(title);
                break;
            case "episodes":
                String episodeId = ((EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition)).id;
                String episodeExt = ((EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition)).containerExtension;
                if (TextUtils.isEmpty(episodeId)) {
                    Toast.makeText(this, "Missing episode data", Toast.LENGTH_SHORT).show();
                    return;
                }
                String episodeURL = PlayerAPI.getEpisodeURL(
                        settings.getServerUrl(""),
                        settings.getUsername(),
                        settings.getPassword(),
                        episodeId,
                        episodeExt
                );
                uri = Uri.parse(episodeURL);
                EpisodeItem episode = (EpisodeItem) AppConstants.episodeList.get(AppConstants.episodePosition);
                // The title is refreshed from the episode, so the saved-position key and the
                // display follow the episode being played.
                title = episode.title;
                seek_grid = databaseHelper.getSeek("epi_seek", episode.id, episode.title);

                tvTitle.setText(title);
                break;
            case "download":
            case "local":
            case "single":
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(this, "Missing video url", Toast.LENGTH_SHORT).show();
                    return;
                }
                uri = Uri.parse(videoUrl);
                tvTitle.setText(title);
                break;
            // Any other type leaves uri null, so only the title is set before the method returns
            // below.
            default:
                tvTitle.setText(title);
                break;
        }
        if (uri == null) {
            return;
        }
        // Infers the type from the URI's extension and scheme, returning one of Media3's
        // C.CONTENT_TYPE_* values 0 to 4.
        int type          = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;

        // Downloads are always played as one progressive stream through the decrypting dataSource,
        // whatever the inferred type.
        if ("download".equals(playerType)) {
            Object lock = new Object();
            // getClass() on a null reference throws NullPointerException, so this acts as a null
            // check on localConfiguration.
            localConfiguration.getClass();

            MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // An item made only from a URI has no DRM configuration, so this takes the
            // DRM_UNSUPPORTED branch.
            if (drmConfiguration == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (lock) {
                    drmSessionManager = Objects.equals(drmConfiguration, null) ? null : new DefaultDrmSessionManagerProvider().get(mediaItem);
                    Objects.requireNonNull(drmSessionManager);
                }
            }
            DrmSessionManager itemDrm = drmSessionManager;
            // The final argument, 1048576 bytes (1 MiB), is how much data the loader reads between
            // checks for whether to keep loading.
            mediaSource = new ProgressiveMediaSource.Factory(dataSource, playerId -> new BundledExtractorsAdapter(new DefaultExtractorsFactory()),
                    item -> itemDrm, new DefaultLoadErrorHandlingPolicy(), 1048576).createMediaSource(mediaItem);
        } else {
            switch (type) {
                case 0: // DASH
                    // Chunks go through dataSource, but the manifest uses a factory without the
                    // bandwidth meter, so manifest downloads are left out of the bitrate estimate.
                    mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSource), createDataSourceFactory(false)).createMediaSource(mediaItem);
                    break;
                case 4: // other
                    // The generic case uses the extractors from ThemeUtils, while the default
                    // branch below builds a plain DefaultExtractorsFactory.
                    DefaultExtractorsFactory gradleBootstrap = ThemeUtils.createExtractorsFactory();
                    DefaultLoadErrorHandlingPolicy extractorsFactory = new DefaultLoadErrorHandlingPolicy();
                    localConfiguration.getClass();
                    mediaSource = new ProgressiveMediaSource.Factory(
                            dataSource,
                            playerId -> new BundledExtractorsAdapter(gradleBootstrap),
                            new DefaultDrmSessionManagerProvider(),
                            extractorsFactory,
                            1048576
                    ).createMediaSource(mediaItem);
                    break;
                case 2: // HLS
                    // HLS loads both playlists and segments through dataSource, so cookies and the
                    // user agent apply to both.
                    mediaSource = new HlsMediaSource.Factory(dataSource).createMediaSource(mediaItem);
                    break;
                case 3: // RTSP
                    // RTSP uses its own transport, so dataSource, cookies and the user agent do
                    // not apply.
                    mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                    break;
                case 1: // SmoothStreaming
                    mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSource), createDataSourceFactory(false)).createMediaSource(mediaItem);
                    break;
                default:
                    DefaultExtractorsFactory localBootstrap = new DefaultExtractorsFactory();
                    DefaultLoadErrorHandlingPolicy extractorsFactxory = new DefaultLoadErrorHandlingPolicy();
                    localConfiguration.getClass();
                    mediaSource = new ProgressiveMediaSource.Factory(
                            dataSource,
                            playerId -> new BundledExtractorsAdapter(localBootstrap),
                            new DefaultDrmSessionManagerProvider(),
                            extractorsFactxory,
                            1048576
                    ).createMediaSource(mediaItem);
                    break;
            }
        }
        // Order: set the source, attach the loudness enhancer to the audio session, seek to the
        // restored position, request play, then prepare. A seek before prepare is kept and applied
        // once the timeline is known.
        player.setMediaSource(mediaSource);
        setLoudnessGain(player.getAudioSessionId());
        player.seekTo(player.getCurrentMediaItemIndex(), seek_grid);
        player.setPlayWhenReady(true);
        player.prepare();
        try {
            if (databaseHelper != null && "movie".equals(playerType)) {
                Movie rec_movie = new Movie(title, movieId, moviePoster, movieRating, "", "");
                // Adds the movie to the recent list, capped by the "movie_limit" preference
                // (default 20). Failures are swallowed so playback is unaffected.
                databaseHelper.addToRecent("recent_movie", rec_movie, ((SharedPreferences) settings.sharedPreferences).getInt("movie_limit", 20));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the playback position as a percentage of duration, not the buffered amount: 30000 ms
     * of 120000 ms gives 25. An unknown duration (C.TIME_UNSET is negative) or zero gives 0, and
     * the multiplication is done in long.
     */
    public final int getBufferedPercent() {
        if (player == null || player.getDuration() <= 0) return 0;

        return (int) (
                (player.getCurrentPosition() * 100)
                        / player.getDuration()
        );
    }

    /**
     * Changes the volume by one step, or adds loudness boost when already at maximum. It first
     * cancels any pending hide of the volume indicator, then shows the indicator and schedules its
     * hide 800 ms later.
     */
    public final void adjustVolume(boolean isUp, boolean update) {

        if (audioManager == null) return;

        CustomPlayerView pv = playerView;
        if (pv != null) pv.removeCallbacks(pv.hideVolumeRunnable);

        int currentVolume = getVolume(this, false, audioManager);
        int maxVolume     = getVolume(this, true,  audioManager);
        // The icon state is taken from the volume before this change; going up from 0 still shows
        // the muted icon for this press.
        boolean iconOn    = currentVolume != 0;
        boolean useLoudBoost = update && loudnessEnhancer != null;

        // At maximum volume, pressing up drives the LoudnessEnhancer instead; the boost applies
        // only on the first event of a press and only when an enhancer exists.
        if (currentVolume == maxVolume && isUp) {
            applyLoudness(playerView, loudnessEnhancer, true, useLoudBoost, maxVolume);
        } else {
            changeVolume(this, audioManager, playerView, isUp, currentVolume);
        }

        if (playerView != null) {
            playerView.setIconVolume(iconOn);
            playerView.setHighlight(false);
            playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
        }
    }

    /**
     * Opens or closes the audio effect control session for the player's audio session.
     */
    public final void setAudioEffectSession(boolean optionalSession0) {
        // The broadcast tells system or third-party equalizer apps to attach to or detach from
        // this audio session. The content type is sent only when opening. It reads player, so the
        // player must still exist.
        Intent intent = new Intent(optionalSession0 ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());

        if (optionalSession0) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }

        try {
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the enhancer with one bound to the given audio session and announces the session to
     * effect apps. Ids of 0 or below are skipped. On failure the field becomes null, so
     * adjustVolume falls back to plain volume steps.
     */
    public final void setLoudnessGain(int audioSessionId) {
        try {
            if (audioSessionId <= 0) {
                return;
            }

            if (loudnessEnhancer != null) {
                // The old enhancer is released first so two enhancers are never bound at once.
                loudnessEnhancer.release();
            }

            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            setAudioEffectSession(true);

        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Locking turns off the controller completely and shows the unlock overlay, which hides itself
     * after 3 seconds. Unlocking restores the controller and brings the toolbar and the episode
     * skip button back to match controlsVisible.
     */
    public final void setLocked(boolean value) {

        locked = value;

        if (lockButton != null) {
            lockButton.setImageResource(value ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(value ? R.string.unlock : R.string.lock_player));
        }

        if (lockOverlay != null) {
            if (value) {
                lockOverlay.setVisibility(View.VISIBLE);
            } else {
                lockOverlay.setVisibility(View.GONE);
                lockOverlay.removeCallbacks(hideOverlayRunnable);
            }
        }

        if (playerView != null) {
            // setUseController(false) also stops touches from showing the controller, so the
            // screen does not react while locked.
            playerView.setUseController(!value);
            playerView.setControllerAutoShow(!value);
            if (value) {
                playerView.hideController();
            } else {
                playerView.showController();
            }
        }

        if (value) {
            if (toolbarView != null) toolbarView.setVisibility(View.GONE);
            if (skipNextView != null) skipNextView.setVisibility(View.GONE);
            showLockOverlay();
        } else {
            if (toolbarView != null) {
                toolbarView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
            if ("episodes".equals(playerType)) {
                if (skipNextView != null) {
                    skipNextView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
                }
            }
            hideLockOverlay();
        }
    }

    /**
     * Makes the unlock prompt fully visible and schedules it to hide after 3 seconds. Any running
     * animation is cancelled and alpha and scale are reset, so an earlier fade cannot leave it
     * half-transparent.
     */
    public final void showLockOverlay() {

        if (lockOverlay == null || lockOverlayContent == null) return;

        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);

        if (unlockButton != null) {
            // Focus goes to the unlock button so a D-pad can reach it.
            unlockButton.requestFocus();
        }

        // Removing before posting keeps only one hide pending, so each call restarts the 3 second
        // wait.
        lockOverlay.removeCallbacks(hideOverlayRunnable);
        lockOverlay.postDelayed(hideOverlayRunnable, 3000L);
    }

    /**
     * Hides only the prompt content; lockOverlay itself stays visible while locked, so its click
     * listener can bring the prompt back.
     */
    public final void hideLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) return;
        lockOverlay.removeCallbacks(hideOverlayRunnable);
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setAlpha(0f);
        lockOverlayContent.setVisibility(View.INVISIBLE);
        if (unlockButton != null) {
            unlockButton.clearFocus();
        }
    }

    /**
     * Picture-in-picture needs API 26 and a device that reports the feature; phones may have it
     * and some TVs may not.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Enters picture-in-picture when the device supports it and the user allows it for this app.
     * If the app-op is not allowed it opens the system settings page instead of entering.
     */
    public final void enterPip() {

        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        boolean hasPermission = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            if (Build.VERSION.SDK_INT >= 29) {
                // API 29 and above use unsafeCheckOpNoThrow; earlier levels use the older
                // checkOpNoThrow with the raw op string.
                mode = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            } else {
                mode = appOpsManager.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getPackageName());
            }
            hasPermission = (mode == AppOpsManager.MODE_ALLOWED);
        }

        if (!hasPermission) {
            // The settings page is opened only when some activity can handle the intent; either
            // way the method returns without entering picture-in-picture.
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", getPackageName(), null));

            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        boolean playerReady = (player != null && playerView != null);

        if (!playerReady) {
            Toasty.makeText(this, true, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // A locked screen is unlocked first so the controller state is consistent when the window
        // returns.
        if (locked) {
            setLocked(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (!isInPictureInPictureMode()) {

                // The controller is hidden and auto-show turned off so it does not appear inside
                // the small window.
                playerView.setControllerAutoShow(false);
                playerView.hideController();

                Format format = player.getVideoFormat();

                if (format != null) {
                    int videoHeight = format.height;
                    int videoWidth  = format.width;

                    View surfaceView = playerView.getVideoSurfaceView();
                    // The surface buffer is fixed to the video resolution so the picture is not
                    // re-rendered at the small window size.
                    if (surfaceView instanceof SurfaceView) {
                        if (videoWidth > 0 && videoHeight > 0) {
                            ((SurfaceView) surfaceView).getHolder().setFixedSize(videoWidth, videoHeight);
                        }
                    }
                }

                // Android rejects picture-in-picture aspect ratios outside 1:2.39 to 2.39:1, so
                // the video ratio is clamped. For example, 3840×1280 (3.0) becomes 239/100, while
                // 1920×1080 (1.78) is kept.
                Rational maxRatio = new Rational(239, 100);
                Rational minRatio = new Rational(100, 239);

                Rational rawRatio = PlayerUtils.getAspectRatio(format);

                Rational finalRational;
                if (rawRatio.floatValue() > maxRatio.floatValue()) {
                    finalRational = maxRatio;
                } else if (rawRatio.floatValue() < minRatio.floatValue()) {
                    finalRational = minRatio;
                } else {
                    finalRational = rawRatio;
                }
                android.app.PictureInPictureParams.Builder builder = PlatformHelper.createPipParamsBuilder().setAspectRatio(finalRational);

                PlatformHelper.enterPipMode(this, builder.build());
            }
        }
    }

    // Enter PiP when the user leaves the activity while the video is playing
    @Override
    public final void onUserLeaveHint() {
        // The system calls this when the user leaves through Home or recents; only a playing video
        // is moved into picture-in-picture.
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.isPlaying()) {
                enterPip();
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // In picture-in-picture the controller is disabled because the window is too small for it;
        // leaving restores and shows it.
        this.inPipMode = isInPictureInPictureMode;
        if (this.playerView == null) return;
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
    public final void onResume() {
        super.onResume();
        // Resumes playback whenever the activity comes to the foreground.
        setPlayerPlaying(true);

        if (castContext != null && sessionManager != null) {
            // The listener is registered only while in the foreground and removed in onPause.
            sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (castContext != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An activity in picture-in-picture is paused but still visible, so playback must not
            // be stopped here.
            if (isInPictureInPictureMode()) {
                // The PiP window keeps playing.
                return;
            }
        }
        setPlayerPlaying(false);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Returning after a stop resumes playback; onResume does the same, and repeating the call
        // is harmless.
        setPlayerPlaying(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closing the picture-in-picture window stops the activity, so playback pauses there even
        // though onPause skipped it.
        setPlayerPlaying(false);
    }

    /**
     * Opens or closes the episode list over the player. The controller is disabled and the video
     * padded by 100 px on each side while open. The list adapter gets the shared episode list and
     * a controls listener.
     */
    public final void setListDialog(boolean show) {
        if (show) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(
                    100,
                    100,
                    100,
                    100
            );
            listShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerClickListener(this, 0));
            RecyclerView rv_dialog = findViewById(R.id.rv_dialog);
            rv_dialog.setLayoutManager(new LinearLayoutManager(this));
            rv_dialog.setItemAnimator(new DefaultItemAnimator());
            ListAdapter adapter = new ListAdapter(
                    this,
                    AppConstants.episodeList,
                    new PlayerControlsListener(this)
            );
            rv_dialog.setAdapter(adapter);
            // The list scrolls to the current episode and highlights it. selectedPosition is set
            // after attaching the adapter, so notifyDataSetChanged is needed to redraw the
            // highlight.
            rv_dialog.scrollToPosition(AppConstants.episodePosition);
            adapter.selectedPosition = AppConstants.episodePosition;
            adapter.notifyDataSetChanged();
            rv_dialog.setVisibility(View.VISIBLE);
            // On TV the list takes focus so the D-pad moves through episodes.
            if (tvBox) rv_dialog.requestFocus();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);
            listShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    /**
     * Opens or closes the panel with video and audio format details. Opening needs a non-null
     * player in STATE_READY with a video format; otherwise a wait message is shown and nothing
     * opens.
     */
    public final void setMediaInfoPanel(boolean show) {
        if (show) {

            if (player == null) {
                return;
            }

            boolean hasTracks = player.getPlaybackState() == ExoPlayer.STATE_READY;
            boolean hasVideo = player.getVideoFormat() != null;

            if (!hasTracks || !hasVideo) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), 0);
                return;
            }

            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);

            mediaInfoShown = true;

            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);

            findViewById(R.id.vw_close).setOnClickListener(new ExoPlayerClickListener(this, 11));
            findViewById(R.id.back_player_info).setOnClickListener(new ExoPlayerClickListener(this, 12));
            if (tvBox) findViewById(R.id.back_player_info).requestFocus();

            // The panel text is generated once on open; it does not update if tracks change while
            // it is shown.
            String videoFormat = PlayerUtils.describeVideoFormat(player, false);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoFormat);

            String audioFormat = PlayerUtils.describeAudioFormat(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioFormat);

        } else {
            // Closing restores the controller, removes the padding and hides the panel and close
            // view.
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.showController();
            playerView.setPadding(0, 0, 0, 0);

            mediaInfoShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * Closes only one overlay per call, and the episode list is checked before the info panel.
     */
    public final void closeOverlays() {
        if (listShown) {
            setListDialog(false);
        } else if (mediaInfoShown) {
            setMediaInfoPanel(false);
        }
    }

    /**
     * To play the next video
     */
    public final void playNextEpisode() {
        // Advances the shared episode position and restarts playback through preparePlayback. With
        // five episodes at position 4, the condition 4 < 4 fails and the skip button is hidden
        // instead.
        if ("episodes".equals(playerType) &&
                AppConstants.episodePosition < AppConstants.episodeList.size() - 1) {
            AppConstants.episodePosition++;
            preparePlayback();
        } else {
            skipNextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an HTTP-backed data source factory. When the flag is true, transfers are reported to
     * the bandwidth meter; when false (used for DASH and SmoothStreaming manifests), no listener
     * is attached.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean skipConnectionLeak) {
        DefaultBandwidthMeter bwm;
        if (skipConnectionLeak) {
            bwm = bandwidthMeter;
        } else   {
            bwm = null;
        }
        // Set a CookieManager that accepts cookies from the original server
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        DefaultHttpDataSource.Factory builder = new DefaultHttpDataSource.Factory();
        // An empty user agent in settings falls back to Util.getUserAgent, which builds one from
        // the given application name and the device details.
        builder.setUserAgent(this.settings.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : this.settings.getUserAgent());
        builder.setTransferListener(bwm);
        // Allows redirects between http and https, and keeps the POST method on a 302 redirect
        // instead of switching to GET.
        builder.setAllowCrossProtocolRedirects(true);
        builder.setKeepPostFor302Redirects(true);

        // DefaultDataSource routes file, asset and content URIs to local readers and http(s) URIs
        // to the HTTP factory above.
        return new DefaultDataSource.Factory(this, builder);
    }
}
