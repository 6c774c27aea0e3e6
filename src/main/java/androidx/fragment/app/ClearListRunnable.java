package androidx.fragment.app;

import android.widget.Toast;

import oblenia.player.activity.SettingClearDataActivity;

/**
 * Runs the clear that SettingClearDataActivity.clearAfterDelay schedules (kind 11): empties the
 * database list named by the key (recent_live, recent_movie, recent_series, movie_seek,
 * epi_seek), closes the progress dialog and shows the message.
 */
public final class ClearListRunnable implements Runnable {
    public final Object target;
    public final String key;
    public final String message;
    public final int kind;

    public ClearListRunnable(Object target, String key, String message, int kind) {
        this.target = target;
        this.key = key;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SettingClearDataActivity activity = (SettingClearDataActivity) this.target;
        activity.dbHelper.getWritableDatabase().delete(this.key, null, null);
        activity.progressDialog.dismiss();
        Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
