// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package tl;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A buffered source over a stream, reading little-endian numbers (okio RealBufferedSource). */
public class z_2 implements Closeable {
    private final DataInputStream in;

    public z_2(InputStream source) {
        this.in = new DataInputStream(source);
    }

    /** Reads a little-endian int. */
    public int n() throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    /** Reads a little-endian short. */
    public short w() throws IOException {
        return Short.reverseBytes(in.readShort());
    }

    /** Reads a little-endian long. */
    public long r() throws IOException {
        return Long.reverseBytes(in.readLong());
    }

    public void skip(long byteCount) throws IOException {
        in.skipNBytes(byteCount);
    }

    /** Skips a string of the given byte length. */
    public void x(int byteCount) throws IOException {
        in.skipNBytes(byteCount);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
