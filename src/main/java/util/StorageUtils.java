package util;

import android.app.Activity;

import core.LocalVideoLoader;

import oblenia.player.activity.LocalStorageActivity;

/**
 * Local video files: loadFiles (re)loads the device's videos into the local-storage screen,
 * 600 ms after it opens (DispatchRunnable kind 28).
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static void loadFiles(Activity activity) {
        new LocalVideoLoader((LocalStorageActivity) activity, 6).load();
    }
}
