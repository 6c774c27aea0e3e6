// Stand-in for a Glide internal (DefaultImageHeaderParser's reader), used only by the library kinds
// of app/iptv/dispatch/TaskDispatcher.java.
package header;

public interface ByteReader {
    int readFully(int length, byte[] buffer) throws EndOfStreamException;

    short readUnsignedByte() throws EndOfStreamException;

    int readUnsignedShort() throws EndOfStreamException;

    long skip(long total);
}
