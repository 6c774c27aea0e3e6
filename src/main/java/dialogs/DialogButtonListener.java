package dialogs;

import android.view.View;

import androidx.media3.decoder.mpegh.TargetCallback;

/**
 * The close icon (0) and the cancel button (1) of the upgrade dialog: both hand the click to the
 * dialog's action (TargetCallback kind 23), which closes the dialog and lets the start go on.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final TargetCallback action;
    public final int button;

    public DialogButtonListener(TargetCallback action, int button) {
        this.action = action;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        action.onDialogButton(button);
    }
}
