// Stand-in for a library's main-thread assertion (unidentified library, used by tasks/HttpTask
// kind 2): throws when called off the main thread.
package threading;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
