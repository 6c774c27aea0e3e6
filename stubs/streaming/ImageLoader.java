// Stand-in for Media3 HLS's DefaultHlsPlaylistTracker (internal): the playlist bundles by URI,
// reached through its owner.
package streaming;

import java.util.HashMap;

public class ImageLoader {
    /** The tracker's bundle map. */
    public static class Playlists {
        public final HashMap<Object, Object> pendingLoads = new HashMap<>();
    }

    public final Playlists loader = new Playlists();
}
