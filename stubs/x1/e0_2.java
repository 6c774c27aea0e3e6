// Stand-in for Media3's SystemHandlerWrapper under a minified name (its handler, posting a
// runnable), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package x1;

import android.os.Handler;

public class e0_2 {
    public final Handler a;

    public e0_2(Handler handler) {
        this.a = handler;
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }
}
