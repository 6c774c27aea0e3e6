// Host stand-in for Google Cast (play-services-cast-framework is not served): no Cast device
// is ever found, so no session starts and nothing is sent to a receiver.
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() {
        return false;
    }
}
