// Stand-in for Media3 HLS's playlist bundle in DefaultHlsPlaylistTracker (internal): loading a
// playlist URI and refreshing it (app/dispatch/TaskRunner kinds 26/28).
package loading;

import android.net.Uri;

public class ImageLoad {
    public boolean cancelled;
    public Uri loadingUri;
    public int loadCount;

    public void load(Uri uri) {
        if (!cancelled) {
            loadingUri = uri;
            loadCount++;
        }
    }

    public void refresh(boolean allowDeltaUpdates) {
        load(loadingUri);
    }
}
