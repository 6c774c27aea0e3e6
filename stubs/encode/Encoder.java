// Stand-in for a Glide internal (its Encoder interface), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package encode;

import java.io.File;

public interface Encoder {
    boolean encodeStream(Object data, File file, Options options);
}
