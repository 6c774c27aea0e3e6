// Stand-in for Media3's PlaybackParameters as StandaloneMediaClock reads them (the scaled rate is
// private in the served class): speed and microseconds of media per millisecond of playout.
package media.common;

public class PlaybackParams {
    public final float speed;
    public final int scaledUsPerMs;

    public PlaybackParams(float speed) {
        this.speed = speed;
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }
}
