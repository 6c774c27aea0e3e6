// Stand-in for Media3's ExoPlayerImpl as its internal lambdas see it (app/dispatch/TaskRunner
// kinds 0, 6, 15-17): surface, pending operations, playback info, periods and the analytics
// dispatcher. Each method does what its name says in the plainest way.
package player;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import media.MediaData;
import media.Period;
import media.Timeline;
import source.MediaPeriodId;

public class PlayerWrapper {
    /** Media3's PlaybackInfo as the lambdas read it. */
    public static class Info {
        public Timeline timeline = new Timeline();
        public MediaPeriodId periodId = new MediaPeriodId(null);
        public long position;
        public long windowIndex;
    }

    public Surface surface;
    public int pendingOperations;
    public long pendingPosition;
    public boolean pendingSeek;
    public Info playbackInfo = new Info();
    public int currentWindowIndex;
    public long currentPosition;
    public final List periodHolders = new ArrayList();
    public final Period period = new Period();
    public Object eventSink;
    public MediaData mediaData;
    public analytics.PlayerEventDispatcher dispatcher;

    public void setVideoSurface(Surface newSurface) {
        surface = newSurface;
    }

    public int getCurrentWindow() {
        return currentWindowIndex;
    }

    public void updatePlayback(Info info, int reason, boolean positionDiscontinuity, long discontinuityPosition,
            long newPositionMs, int newWindowIndex, boolean repeat) {
        playbackInfo = info;
        if (positionDiscontinuity) {
            currentWindowIndex = newWindowIndex;
            currentPosition = newPositionMs;
        }
    }
}
