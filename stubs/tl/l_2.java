// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package tl;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An open read-only file (okio FileHandle): its size and a stream from an offset. */
public class l_2 implements Closeable {
    public final File file;

    public l_2(File file) {
        this.file = file;
    }

    public long size() {
        return file.length();
    }

    public InputStream a(long offset) throws IOException {
        InputStream in = new FileInputStream(file);
        in.skipNBytes(offset);
        return in;
    }

    @Override
    public void close() {
    }
}
