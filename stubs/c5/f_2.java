// Stand-in for a choreographer frame callback wrapper under a minified name, used only by the
// library kinds of app/dispatch/DispatchRunnable.kt.
package c5;

import android.view.Choreographer;

public class f_2 implements Choreographer.FrameCallback {
    public final Object callback;

    public f_2(Object callback) {
        this.callback = callback;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
