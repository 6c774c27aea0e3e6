// Stand-in for a Media3 session factory lambda (internal): creates an object for a request.
package playback;

public interface ComponentAction {
    Object create(PlaybackContext context, PlaybackRequest request, int index);
}
