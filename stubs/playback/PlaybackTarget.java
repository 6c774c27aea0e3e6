// Stand-in for a Media3 session remote target (internal): takes an index.
package playback;

public class PlaybackTarget {
    public int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
