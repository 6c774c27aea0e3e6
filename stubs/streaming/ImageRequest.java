// Stand-in for the Media3 HLS playlist reference the reload lambda carries (internal): its URI.
package streaming;

import android.net.Uri;

public class ImageRequest {
    public Uri uri;
}
