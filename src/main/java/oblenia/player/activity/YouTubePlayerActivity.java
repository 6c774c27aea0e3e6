/*
 * Plays a YouTube video in fullscreen landscape, using the video id from the "stream_id" intent
 * extra. It turns off the player view's automatic setup, registers the view as a lifecycle
 * observer, replaces the built-in controls with a custom layout, and starts the player itself with
 * IFrame controls hidden. YouTubePlayerInitListener receives the custom UI root and the stream id.
 * The back key closes the screen, and the home key is passed to ThemeUtils.goHome.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ui.ThemeApplier;

import app.callbacks.YouTubePlayerInitListener;

import oblenia.player.R;

import theme.ThemeUtils;

import org.json.JSONObject;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import errors.ErrorLogger;


public class YouTubePlayerActivity extends BaseActivity {

    public YouTubePlayerView playerView;

    @Override
    public int getLayoutId() { return R.layout.activity_youtube_player; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        WindowUtils.setupFullscreen(this);

        Intent intent = getIntent();
        String streamId = intent.getStringExtra("stream_id");

        playerView = findViewById(R.id.youtube_player_view);
        // Automatic initialization must be off for the manual initialize call below to be allowed.
        playerView.setEnableAutomaticInitialization(false);
        // Registering the view as an observer lets the player follow the activity's lifecycle
        // events.
        getLifecycle().addObserver(playerView);

        // The player's own controls give way to the custom UI inflated in their place.
        View rootView = playerView.inflateCustomPlayerUi(R.layout.custom_player_ui);

        // The listener gets the activity, the custom UI root view and the stream id, which may be
        // null if the extra is missing.
        YouTubePlayerInitListener listener = new YouTubePlayerInitListener(this, rootView, streamId);
        IFramePlayerOptions.Builder optionsBuilder = new IFramePlayerOptions.Builder();
        // A controls value of 0 hides the IFrame player's own controls, so only the custom UI is
        // visible.
        optionsBuilder.controls(0);
        IFramePlayerOptions playerOptions = optionsBuilder.build();

        // Manual initialization is only allowed while automatic initialization is off
        if (!playerView.getEnableAutomaticInitialization()) {
            // The true argument lets the player view handle network events itself.
            playerView.initialize(listener, true, playerOptions);
            getOnBackPressedDispatcher().addCallback(this, new a1(this,20));
            return;
        }
        // Reached only while automatic initialization is on; in that case the view is not
        // initialized here and no back callback is registered.
        ErrorLogger.report("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the player screen directly and consumes the event.
            YouTubePlayerActivity.this.finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
