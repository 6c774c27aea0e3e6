// Stand-in for a Glide internal (its encode options), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package encode;

public class Options {
}
