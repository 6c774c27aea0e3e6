// Stand-in for a Glide internal under a minified name (LazyHeaders.Builder: its headers), used only
// by the library kinds of app/licenses/ComponentHolder.java.
package b6;

import java.util.HashMap;
import java.util.Map;

public class HeaderSet {
    public final Map<String, Object> headers = new HashMap<>();
}
