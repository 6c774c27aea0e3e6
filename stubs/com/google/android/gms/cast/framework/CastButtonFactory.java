// Host stand-in for Google Cast (play-services-cast-framework is not served): no Cast device
// is ever found, so no session starts and nothing is sent to a receiver.
// The button asks the media router for Cast routes; none is ever offered here.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(new MediaRouteSelector.Builder()
                .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST").build());
    }
}
