/*
 * Once the embedded YouTube player is ready, attaches a YouTubeOverlayView to it as a further
 * listener and then loads or cues the requested video from the start. The overlay is built from
 * the given view, the ready player and the activity's playerView.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;

import oblenia.player.activity.YouTubePlayerActivity;

import youtube.YouTubeOverlayView;

public final class YouTubePlayerInitListener extends AbstractYouTubePlayerListener {

    public final YouTubePlayerActivity activity;
    public final View              view;
    public final String            videoId;
    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view     = view;
        this.videoId  = videoId;
    }

    @Override
    public final void onReady(YouTubePlayer player) {
        YouTubeOverlayView overlayView = new YouTubeOverlayView(view, player, activity.playerView);

        YouTubePlayer webPlayer = player;
        webPlayer.addListener(overlayView);

        // With a null videoId the player stays ready with the overlay attached, but no video is
        // loaded.
        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            // The video plays only while the activity is RESUMED; otherwise it is only cued.
            YouTubePlayerUtils.loadOrCueVideo(webPlayer, lifecycle, videoId, 0f);
        }
    }
}
