// Host stand-in for Google Cast (play-services-cast-framework is not served): no Cast device
// is ever found, so no session starts and nothing is sent to a receiver.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastSession extends Session {
    private CastSession() {
    }

    // Never connected: there is no receiver to control.
    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
