// Stand-in for the maker's library androidx.nemosofts (not served): the application context,
// written from its callers (PlatformHelper builds a foreground-service PendingIntent on it). It
// keeps the running instance so that the library's static helpers can read the app's settings.
package androidx.nemosofts;

import android.app.Application;

public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application, or null when the manifest names another application class. */
    public static AppContext getInstance() {
        return instance;
    }
}
