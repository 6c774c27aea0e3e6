// Stand-in for Media3's ExoPlayerImplInternal.PlaybackInfoUpdate (internal): acknowledged operation
// count, discontinuity and the new playback info.
package player;

public class PlaybackUpdate {
    public int count;
    public boolean discontinuity;
    public long newPosition;
    public PlayerWrapper.Info info = new PlayerWrapper.Info();
}
