package oblenia.player.activity;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.nemosofts.AppContext;

import app.callbacks.DelayedActionRunnable;

/**
 * The application (the manifest's android:name). At start it opens the database once
 * (DelayedActionRunnable 3), which creates its tables before the first screen needs them;
 * databaseReady tells that this went through, databaseHealthy turns false when it failed.
 */
public class MyApplication extends AppContext {

    public final AtomicBoolean databaseReady = new AtomicBoolean(false);
    public final AtomicBoolean databaseHealthy = new AtomicBoolean(true);

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(this, 3));
    }
}
