/*
 * Reads an OkHttp response body into one byte array on first use and caches it in the bytes field,
 * so later calls to bytes() return that same array without touching the stream again. The source
 * is closed after each read attempt, and a read whose length differs from a known Content-Length
 * fails.
 */
package app.http;

import okhttp3.Response;
import okhttp3.ResponseBody;


import java.io.IOException;

import app.core.utils.GeneralUtils;

import errors.ErrorLogger;

import okio.BufferedSource;

public final class BufferedBody {
    public final ResponseBody responseBody;
    public byte[] bytes;
    public final Response response;

    public BufferedBody(Response response, ResponseBody responseBody) {
        super();
        this.response = response;
        this.responseBody = responseBody;
    }

    public final byte[] bytes() {
        try {
            if (this.bytes == null) {
                ResponseBody currentResponseBody = this.responseBody;
                long contentLength = currentResponseBody.contentLength();
                // A Java array holds at most Integer.MAX_VALUE bytes, so a longer body is reported
                // and null is returned with nothing cached.
                if (contentLength > 2147483647L) {
                    ErrorLogger.report(GeneralUtils.concatLong(contentLength, "Cannot buffer entire body for content length: "));
                    return null;
                }
                BufferedSource bodySource = currentResponseBody.source();
                byte[] bytesRead;
                try {
                    bytesRead = bodySource.readByteArray();
                }
                catch (Throwable th) {
                    // Closes the source after a failed read and attaches any close error to the
                    // read error as a suppressed exception.
                    try {
                        if (bodySource != null) {
                            bodySource.close();
                        }
                    }
                    catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                bodySource.close();
                int byteCount = bytesRead.length;
                // A length of -1 means unknown, so only a declared length is checked; for example
                // Content-Length 10 with 8 bytes read throws.
                if (contentLength != -1L && contentLength != byteCount) {
                    throw new IOException("Content-Length (" + contentLength + ") and stream length (" + byteCount + ") disagree");
                }
                this.bytes = bytesRead;
            }
            return this.bytes;
        } catch (Throwable th) {
            // Passes checked exceptions such as IOException up unchanged without declaring them.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
