package app.callbacks;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import oblenia.player.activity.YouTubePlayerActivity;

import youtube.YouTubeOverlayView;

public final class YouTubePlayerInitListener extends ue.a_2 {

    public final YouTubePlayerActivity activity;
    public final View              view;
    public final String            videoId;
    public YouTubePlayerInitListener(YouTubePlayerActivity activity, View view, String videoId) {
        this.activity = activity;
        this.view     = view;
        this.videoId  = videoId;
    }

    @Override
    public final void e(te.e_2 player) {
        // The overlay is attached before any video is loaded.
        YouTubeOverlayView overlayView = new YouTubeOverlayView(view, player, activity.playerView);

        xe.g_2 webPlayer = ((xe.g_2) player);
        webPlayer.a(overlayView);

        // Without a video id only the overlay is attached.
        if (videoId != null) {
            Lifecycle lifecycle = activity.getLifecycle();
            // The cast relies on getLifecycle returning a LifecycleRegistry. The flag is true only
            // while the activity is RESUMED.
            boolean isPlaying = ((LifecycleRegistry) lifecycle).c == Lifecycle.State.RESUMED;
            v1.f_2.o(webPlayer, isPlaying, videoId, 0f);
        }
    }
}
