// Stand-in for the request a Media3 session factory lambda is given (internal).
package playback;

public class PlaybackRequest {
}
