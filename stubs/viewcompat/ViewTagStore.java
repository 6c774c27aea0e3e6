// Stand-in for the static view map inside androidx.core.view.ViewCompat (private there), which
// the minifier left in the screens as a bare read before they set their insets listener.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap tagMap = new WeakHashMap();
}
