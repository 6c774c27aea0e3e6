package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import prefs.AppPreferences;

/**
 * What the parental-control password dialog shares between its listeners (AdultDialogClick for
 * close and cancel, ClickActionListener 2 for submit): the screen, the preferences and the dialog.
 */
public final class AdultDialogState {
    public Activity activity;
    public AppPreferences preferences;
    public Dialog dialog;

    /** Puts the message on the field and moves the focus there. */
    public void showError(EditText field, int messageRes) {
        field.setError(activity.getString(messageRes));
        field.requestFocus();
    }
}
