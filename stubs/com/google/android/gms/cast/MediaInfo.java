// Host stand-in for Google Cast (play-services-cast-framework is not served): no Cast device
// is ever found, so no session starts and nothing is sent to a receiver.
package com.google.android.gms.cast;

public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    /**
     * These are public fields here, where Cast's MediaInfo offers getters such as getContentId
     * instead.
     */
    public final String contentId;
    public final int streamType;
    public final String contentType;
    public final MediaMetadata metadata;

    private MediaInfo(Builder builder) {
        this.contentId = builder.contentId;
        this.streamType = builder.streamType;
        this.contentType = builder.contentType;
        this.metadata = builder.metadata;
    }

    public static final class Builder {
        private final String contentId;
        private int streamType;
        private String contentType;
        private MediaMetadata metadata;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
