// Stand-in for the Media3 audio sink that owns a capabilities receiver (internal).
package audio;

public class AudioRouteTarget {
    public AudioRouteHolder routeHolder;
}
