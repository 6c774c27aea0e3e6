// Stand-in for Glide's RequestManager under a minified name (its lifecycle registration), used only
// by the library kinds of androidx/room/k.kt.
package com.bumptech.glide;

import java.util.LinkedHashSet;
import java.util.Set;

public class m_2 {
    /** The lifecycle the manager listens to. */
    public static class Lifecycle {
        public final Set<Object> listeners = new LinkedHashSet<>();

        public void s(Object listener) {
            listeners.add(listener);
        }
    }

    public final Lifecycle u = new Lifecycle();
}
