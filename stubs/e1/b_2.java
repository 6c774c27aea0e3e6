// Stand-in for dynamicanimation's AnimationHandler under a minified name (animations, delays, flags
// and the choreographer holders), used only by the library kinds of
// app/dispatch/DispatchRunnable.kt.
package e1;

import java.util.ArrayList;
import java.util.HashMap;

public class b_2 {
    /** A holder of one value. */
    public static class Holder {
        public Object t;
    }

    public final Holder c = new Holder();
    public final ArrayList<Object> b = new ArrayList<>();
    public final HashMap<Object, Object> a = new HashMap<>();
    public boolean f;
    public float g = 1f;
    public final Holder h = new Holder();
    public final Holder e = new Holder();
    public Object d;
}
