package androidx.media3.decoder.mpegh;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import dialogs.DialogHelper;

import oblenia.player.R;
import oblenia.player.activity.DialogActivity;

/**
 * An app callback that the minified build placed under a Media3 package name (it is not Media3
 * code), with the target that its kind acts on: 22 is the storage permission result of the movie
 * details screen, 23 the close and cancel buttons of the upgrade dialog; the other kinds (the EPG
 * channel list 25 or not, notifications 20, gallery 28, filter categories) only carry their target
 * for the listeners that read kind and target.
 */
@SuppressWarnings("rawtypes")
public final class TargetCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public TargetCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 22: only Boolean.TRUE counts as granted; anything else tells the user the feature is
     * unavailable.
     */
    @Override
    public void onActivityResult(Object value) {
        Context context = (Context) target;
        if (Boolean.TRUE.equals(value)) {
            Toast.makeText(context, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Kind 23: the upgrade dialog is the one start dialog that does not block, so closing or
     * cancelling it (button 0 or 1) dismisses it and the start goes on.
     */
    public void onDialogButton(int button) {
        DialogActivity activity = (DialogActivity) target;
        DialogHelper.dismiss();
        if (!activity.isFinishing()) {
            activity.navigateOnLaunch();
        }
    }
}
