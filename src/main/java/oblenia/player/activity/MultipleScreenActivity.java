package oblenia.player.activity;

import window.WindowUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import app.callbacks.MultiScreenPlayerListener;
import app.iptv.dispatch.TaskDispatcher;
import dialogs.DialogHelper;
import dialogs.MultiScreenListener;
import oblenia.player.R;
import prefs.AppPreferences;
import screens.ScreenSelectListener;
import ui.ThemeApplier;

/**
 * Up to four live channels at once, laid out by the multi-screen setting (screen_data 1 to 5;
 * with is_screen off the layout is asked each time). A tile tap picks a channel
 * (FilterActivity, or FilterPlaylistActivity for a playlist login) and plays it in that tile.
 * Screen one plays currentScreen through updateScreen; screens two to four play streamOne to
 * streamThree through playOne to playThree, which is also how MultiScreenPlayerListener retries
 * them.
 */
public class MultipleScreenActivity extends BaseActivity {

    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AppPreferences settings;
    public ExoPlayer playerOne, playerTwo, playerThree, playerFour;
    public View frameOne, frameTwo, frameThree, frameFour;
    public View progressOne, progressTwo, progressThree, progressFour;
    public View errorViewOne, errorViewTwo, errorViewThree, errorViewFour;
    public int errorCountOne, errorCountTwo, errorCountThree, errorCountFour;
    public boolean firstPlayerPending;
    public String currentScreen, streamOne, streamTwo, streamThree;
    public int selectedScreen;
    public ActivityResultLauncher<Intent> channelPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupFullscreen(this);
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        settings = new AppPreferences(this);

        frameOne = findViewById(R.id.fl_screen_one);
        frameTwo = findViewById(R.id.fl_screen_two);
        frameThree = findViewById(R.id.fl_screen_three);
        frameFour = findViewById(R.id.fl_screen_four);
        progressOne = findViewById(R.id.pb_player_one);
        progressTwo = findViewById(R.id.pb_player_two);
        progressThree = findViewById(R.id.pb_player_three);
        progressFour = findViewById(R.id.pb_player_four);
        errorViewOne = findViewById(R.id.tv_player_one);
        errorViewTwo = findViewById(R.id.tv_player_two);
        errorViewThree = findViewById(R.id.tv_player_three);
        errorViewFour = findViewById(R.id.tv_player_four);

        ScreenSelectListener screenListener = new TaskDispatcher(this, 23);
        frameOne.setOnClickListener(v -> screenListener.setScreenIndex(1));
        frameTwo.setOnClickListener(v -> screenListener.setScreenIndex(2));
        frameThree.setOnClickListener(v -> screenListener.setScreenIndex(3));
        frameFour.setOnClickListener(v -> screenListener.setScreenIndex(4));
        channelPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                playScreen(selectedScreen, result.getData().getStringExtra("stream_id"));
            }
        });

        SharedPreferences prefs = settings.sharedPreferences;
        if (prefs.getBoolean("is_screen", true)) {
            showLayout(prefs.getInt("screen_data", 5));
        } else {
            DialogHelper.showMultiScreenDialog(this, new MultiScreenListener() {
                @Override
                public void onSelected(int screen) {
                    showLayout(screen);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    /** Shows 1 to 4 tiles; layout 5 is four tiles with the first one wide. */
    public final void showLayout(int layout) {
        frameTwo.setVisibility(layout >= 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_screen_row_three).setVisibility(layout >= 3 ? View.VISIBLE : View.GONE);
        frameFour.setVisibility(layout >= 4 ? View.VISIBLE : View.GONE);
        ((LinearLayout.LayoutParams) frameOne.getLayoutParams()).weight = layout == 5 ? 2 : 1;
        frameOne.requestLayout();
        frameOne.requestFocus();
    }

    /** The tile to fill next: the channel picker opens for it. */
    public final void selectScreen(int screen) {
        selectedScreen = screen;
        boolean playlist = settings.getLoginType().equals("playlist");
        channelPicker.launch(new Intent(this, playlist ? FilterPlaylistActivity.class : FilterActivity.class));
    }

    public final void playScreen(int screen, String streamId) {
        if (streamId == null) {
            return;
        }
        switch (screen) {
            case 1:
                currentScreen = streamId;
                updateScreen(streamId);
                break;
            case 2:
                streamOne = streamId;
                playOne(streamId);
                break;
            case 3:
                streamTwo = streamId;
                playTwo(streamId);
                break;
            default:
                streamThree = streamId;
                playThree(streamId);
                break;
        }
    }

    public final void updateScreen(String streamId) {
        firstPlayerPending = true;
        playerOne = start(playerOne, R.id.player_one, new MultiScreenPlayerListener(this, 0), streamId, progressOne, errorViewOne);
    }

    public final void playOne(String streamId) {
        playerTwo = start(playerTwo, R.id.player_tow, new MultiScreenPlayerListener(this, 1), streamId, progressTwo, errorViewTwo);
    }

    public final void playTwo(String streamId) {
        playerThree = start(playerThree, R.id.player_three, new MultiScreenPlayerListener(this, 2), streamId, progressThree, errorViewThree);
    }

    public final void playThree(String streamId) {
        playerFour = start(playerFour, R.id.player_four, new MultiScreenPlayerListener(this, 3), streamId, progressFour, errorViewFour);
    }

    /** A new player for a tile: the old one is released, the channel URL built as the live player does. */
    private ExoPlayer start(ExoPlayer old, int playerViewId, MultiScreenPlayerListener listener, String streamId,
                            View progress, View errorView) {
        releasePlayer(old);
        String url = settings.getLiveUrl(streamId);
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        player.addListener(listener);
        PlayerView playerView = findViewById(playerViewId);
        playerView.setUseController(false);
        playerView.setPlayer(player);
        playerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        return player;
    }

    public static void releasePlayer(ExoPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer(playerOne);
        releasePlayer(playerTwo);
        releasePlayer(playerThree);
        releasePlayer(playerFour);
        super.onDestroy();
    }
}
