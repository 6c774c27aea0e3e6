// Stand-in for the owner of a library's repeating session (unidentified library, its lambda
// merged into tasks/HttpTask kind 1): holds the session.
package playback;

public class PlaybackHost {
    public Object eventCounter = new PlaybackSession();
}
