// Stand-in for the context a Media3 session factory lambda is given (internal).
package playback;

public class PlaybackContext {
}
