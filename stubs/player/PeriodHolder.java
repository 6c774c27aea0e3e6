// Stand-in for Media3's ExoPlayerImpl.MediaSourceHolderSnapshot (internal): its timeline.
package player;

import media.Timeline;

public class PeriodHolder {
    public Timeline timeline;
}
