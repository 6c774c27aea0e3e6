// Stand-in for a Glide internal (DefaultImageHeaderParser's end-of-stream signal), used only by the
// library kinds of app/iptv/dispatch/TaskDispatcher.java.
package header;

public class EndOfStreamException extends java.io.IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
