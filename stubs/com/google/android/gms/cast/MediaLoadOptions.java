// Host stand-in for Google Cast (play-services-cast-framework is not served): no Cast device
// is ever found, so no session starts and nothing is sent to a receiver.
package com.google.android.gms.cast;

public final class MediaLoadOptions {
    public final boolean autoplay;

    private MediaLoadOptions(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public static final class Builder {
        private boolean autoplay = true;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(autoplay);
        }
    }
}
