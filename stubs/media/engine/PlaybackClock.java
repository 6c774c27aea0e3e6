// Stand-in for Media3's MediaClock as StandaloneMediaClock implements it (with the parameters
// type above): what app/callbacks/ProgressClock's clock role provides.
package media.engine;

import media.common.PlaybackParams;

public interface PlaybackClock {
    long getPositionUs();

    PlaybackParams getPlaybackParameters();

    void setPlaybackParameters(PlaybackParams params);

    boolean hasSkippedSilenceSinceLastCall();
}
