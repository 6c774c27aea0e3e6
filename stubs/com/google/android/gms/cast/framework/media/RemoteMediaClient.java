// Host stand-in for Google Cast (play-services-cast-framework is not served): no Cast device
// is ever found, so no session starts and nothing is sent to a receiver.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;

public final class RemoteMediaClient {
    private RemoteMediaClient() {
    }

    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
    }
}
