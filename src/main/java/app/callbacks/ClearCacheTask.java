package app.callbacks;

import androidx.nemosofts.material.Toasty;

import java.io.File;

import app.iptv.util.AsyncTask;
import oblenia.player.R;
import oblenia.player.activity.SettingClearDataActivity;

/**
 * The clear-cache row of SettingClearDataActivity (ClickDispatcher 13, kind 7): deletes what the
 * internal and external cache folders hold, behind the screen's progress dialog, then shows the
 * cache as "0 MB" in the refreshed rows.
 */
public final class ClearCacheTask extends AsyncTask {
    public final int kind;
    public final SettingClearDataActivity activity;

    public ClearCacheTask(SettingClearDataActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public String doInBackground() {
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
        return "1";
    }

    // The folder itself stays; a null or unlistable folder is skipped.
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.cacheSize = "0 MB";
        activity.loadItems();
        Toasty.makeText(activity, activity.getString(R.string.clear_cache), 1);
    }
}
