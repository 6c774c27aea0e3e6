// Stand-in for androidx.activity's lifecycle owner as its lambda reaches it (internal), used only
// by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package h5;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    /** The owner's lifecycle registry: a(observer) adds an observer. */
    public static class Registry {
        public final List<Object> observers = new ArrayList<>();

        public void a(Object observer) {
            observers.add(observer);
        }
    }

    public final Registry lifecycle = new Registry();
}
