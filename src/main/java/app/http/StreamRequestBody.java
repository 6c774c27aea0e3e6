/*
 * OkHttp request body whose content comes from a StreamWriter: it reports the length and media
 * type given at construction, and writeTo hands the writer an OutputStream over the sink.
 */
package app.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import upload.StreamWriter;

public final class StreamRequestBody extends RequestBody {
    public final StreamWriter callback;
    public final int length;
    public final MediaType contentType;

    public StreamRequestBody(StreamWriter callback, int length, MediaType contentType) {
        super();
        this.callback = callback;
        this.length = length;
        this.contentType = contentType;
    }

    @Override  // RequestBody
    public final long contentLength() {
        // Widened from an int, so a declared length can never exceed Integer.MAX_VALUE.
        return (long) this.length;
    }

    @Override  // RequestBody
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override  // RequestBody
    public final void writeTo(BufferedSink sink) {
        this.callback.write(sink.outputStream());
    }
}
