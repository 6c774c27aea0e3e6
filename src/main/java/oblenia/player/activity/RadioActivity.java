/*
 * Plays radio stations through one ExoPlayer, next to lists of categories and stations, in
 * landscape. onCreate builds the views, the player, an audio-focus handler and two broadcast
 * receivers, then posts DelayedActionRunnable 7 to the main looper to start loading. updateRadio
 * takes the station from the shared AppConstants.radioList and radioIndex, requests focus and
 * starts playback. The play button switches between pausePlayer and play, and a player listener
 * swaps its icon. onDestroy releases what onCreate set up: both receivers, the focus request, the
 * player and the database helper.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.callbacks.AudioFocusHandler;
import app.callbacks.ContentStore;
import app.callbacks.DelayedActionRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.PhoneStateReceiver;
import app.callbacks.RadioActivityHolder;
import app.list.ListAdapter;
import app.list.RadioAdapter;
import constants.AppConstants;
import insets.ViewInsets;
import model.ChannelItem;
import models.CatchUpCategory;
import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;
import prefs.AppPreferences;
import theme.ThemeUtils;
import ui.ThemeApplier;

/**
 * Radio: the categories holding radio_streams (RadioLoadTask 0) and their stations (RadioLoadTask
 * 1). A station tap (ClickDispatcher 22) plays it through updateRadio. Playback pauses on a call
 * (PhoneStateReceiver 0), when the audio output goes away (PhoneStateReceiver 1) and when another
 * app takes the audio focus (AudioFocusHandler 0).
 */
public class RadioActivity extends BaseActivity {

    /**
     * One cookie store per process, shared by every RadioActivity. ACCEPT_ORIGINAL_SERVER rejects
     * cookies whose domain does not match the host that sent them.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ExoPlayer player;
    public ContentStore contentStore;
    public DatabaseHelper settings;
    public AppPreferences prefs;
    public boolean hasCategories;
    public String selectedCategoryId = "0";
    public ProgressDialog progressDialog;
    /**
     * Raw lists. findCategoryIndex casts each element of categoryList to CatchUpCategory, so only
     * that type may go in it.
     */
    public final ArrayList categoryList = new ArrayList();
    public final ArrayList streamList = new ArrayList();
    public RecyclerView categoryRecycler;
    public RecyclerView streamRecycler;
    public ListAdapter categoryAdapter;
    public TextView radioName;
    public ImageView playButton;
    public AudioManager audioManager;
    public AudioFocusHandler focusHandler;
    public PhoneStateReceiver phoneReceiver;
    public PhoneStateReceiver noisyReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        ViewInsets.apply(findViewById(R.id.theme_bg), new InsetsPaddingListener(5));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));
        // Made the JVM-wide default only when it isn't already. HttpURLConnection and other
        // java.net code then send and store cookies through this manager for the rest of the
        // process.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        contentStore = new ContentStore(this);
        settings = new DatabaseHelper(this);
        prefs = new AppPreferences(this);
        progressDialog = new ProgressDialog(this);
        radioName = findViewById(R.id.tv_radio_name);
        playButton = findViewById(R.id.iv_radio_play);
        categoryRecycler = findViewById(R.id.rv_radio_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        streamRecycler = findViewById(R.id.rv_radio);
        streamRecycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        // A single player serves every station; updateRadio swaps its media item instead of
        // building a new player.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Driven by the player's own state, so the icon follows a pause from any source,
                // not only from a tap on this button.
                playButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        });
        playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                pausePlayer();
            } else if (!AppConstants.radioList.isEmpty()) {
                // Skipped when radioList is empty; otherwise play resumes the item that
                // updateRadio last set.
                player.play();
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusHandler = new AudioFocusHandler(this, 0);
        phoneReceiver = new PhoneStateReceiver(this, 0);
        // Registered here and unregistered in onDestroy, so each receiver lives as long as the
        // activity, including while it is in the background.
        ContextCompat.registerReceiver(this, phoneReceiver,
                new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        noisyReceiver = new PhoneStateReceiver(this, 1);
        ContextCompat.registerReceiver(this, noisyReceiver,
                new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_EXPORTED);

        // Categories first; RadioLoadTask 0 then loads the stations.
        new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this, 7));
    }

    /**
     * Linear search by id that returns the first match's position, or -1 when none matches. For
     * example, ids ["5","9"] with "9" gives 1. Callers must handle -1 before indexing.
     */
    public final int findCategoryIndex(String categoryId) {
        for (int i = 0; i < categoryList.size(); i++) {
            if (((CatchUpCategory) categoryList.get(i)).id.equals(categoryId)) {
                return i;
            }
        }
        return -1;
    }

    public static void loadAllAdapter(RadioActivity activity) {
        // Static, taking the activity as an argument. The adapter wraps streamList itself, so it
        // shows whatever that list holds.
        activity.streamRecycler.setAdapter(new RadioAdapter(new RadioActivityHolder(activity), activity.streamList));
    }

    /** Plays AppConstants.radioList[radioIndex], which ClickDispatcher 22 has just set. */
    public final void updateRadio() {
        // Throws if radioIndex is outside radioList, so the index must be set before this call.
        ChannelItem item = (ChannelItem) AppConstants.radioList.get(AppConstants.radioIndex);
        radioName.setText(item.name);
        // The stream URL is built from the station's streamId by AppPreferences.getLiveUrl rather
        // than stored on the item.
        String url = prefs.getLiveUrl(item.streamId);
        // Focus is requested each time a station starts. The result is not checked, and playback
        // goes ahead either way.
        audioManager.requestAudioFocus(focusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // setMediaItem replaces the current stream, and prepare must come before play for the new
        // one to load.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    public final void pausePlayer() {
        player.pause();
    }

    @Override
    public void onDestroy() {
        // Receivers go first, so no late broadcast can call pausePlayer on a player that has
        // already been released.
        unregisterReceiver(phoneReceiver);
        unregisterReceiver(noisyReceiver);
        audioManager.abandonAudioFocus(focusHandler);
        // Frees the player's codecs and network resources; the player must not be used after this.
        player.release();
        settings.close();
        super.onDestroy();
    }
}
