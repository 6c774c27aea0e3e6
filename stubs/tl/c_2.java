// Stand-in for an okio internal under a minified name (a sink over an output stream), used only by
// the library kinds of app/callbacks/ContentStore.java and app/player/listeners/DispatchRunnable.java.
package tl;

import java.io.IOException;
import java.io.OutputStream;

public class c_2 {
    public final OutputStream out;
    public final h0_2 timeout;

    public c_2(OutputStream out, h0_2 timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    /** Takes the byte count out of the buffer. */
    public void f(long byteCount, i_2 source) {
        source.t -= byteCount;
        try {
            out.flush();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void close() throws IOException {
        out.close();
    }
}
