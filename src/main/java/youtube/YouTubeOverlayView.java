/*
 * Mirrors YouTube player events onto custom on-screen controls and sends the user's input back to
 * the player. The constructor looks up the four views and wires the button and the seek bar to the
 * player. onStateChange keeps the playing flag that the button reads to choose pause or play. The
 * time callbacks fill the seek bar and labels in whole seconds, the same unit that seekTo is
 * given.
 */
package youtube;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Locale;

import oblenia.player.R;

/**
 * The trailer player's own controls (custom_player_ui, drawn over the YouTube view whose
 * controls are off): play/pause, a seek bar and the elapsed and total time.
 */
public final class YouTubeOverlayView extends AbstractYouTubePlayerListener {

    public final YouTubePlayer player;
    public final YouTubePlayerView playerView;
    public final ImageView playPause;
    public final SeekBar seekBar;
    public final TextView currentTime;
    public final TextView duration;
    /**
     * Written only by onStateChange and starts false, so a tap before any state event calls play.
     */
    public boolean playing;

    public YouTubeOverlayView(View root, YouTubePlayer player, YouTubePlayerView playerView) {
        this.player = player;
        this.playerView = playerView;
        playPause = root.findViewById(R.id.iv_yt_play_pause);
        seekBar = root.findViewById(R.id.sb_yt_progress);
        currentTime = root.findViewById(R.id.tv_yt_current);
        duration = root.findViewById(R.id.tv_yt_duration);
        playPause.setOnClickListener(v -> {
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // onCurrentSecond also moves the bar, and without this check every tick would seek
                // the player to where it already is.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        // Buffering counts as playing, so the button offers pause while the video loads.
        playing = state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING;
        playPause.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        // Fractions are dropped, so 12.9 s shows as second 12.
        seekBar.setProgress((int) second);
        currentTime.setText(format(second));
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float seconds) {
        // The maximum is in whole seconds, so a bar position can be passed to seekTo unchanged.
        seekBar.setMax((int) seconds);
        duration.setText(format(seconds));
    }

    private static String format(float seconds) {
        // For example 125.7 s becomes 125, giving 2 and 5 and the text "2:05". Minutes are never
        // folded into hours, so 3725 s shows "62:05", and Locale.ROOT keeps the digits ASCII.
        int total = (int) seconds;
        return String.format(Locale.ROOT, "%d:%02d", total / 60, total % 60);
    }
}
