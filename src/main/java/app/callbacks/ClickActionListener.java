/*
 * Handles clicks for several unrelated screens. The kind field picks the branch, and that branch
 * casts the four untyped arguments to the types it expects, so a listener works only when its
 * arguments were given in the order its kind reads them. Kind 0 saves the automation settings and
 * posts a DelayedActionRunnable of kind 8, which restores the save button. Kind 1 checks an
 * entered adult password, and kind 2 validates and stores a changed one. Every other kind applies
 * a filter to a navigation fragment and closes a popup.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import text.StringUtils;

import oblenia.player.R;
import oblenia.player.activity.SettingAutomationActivity;

import app.dialogs.AdultDialogState;
import dialogs.AdultLockDialog;
import dialogs.DialogHelper;

import prefs.AppPreferences;

import config.ConfigHolder;
import config.SourceInfo;

import encoding.TextEncoder;

import navigation.ActionFilter;
import navigation.NavigationFragment;
import navigation.ResultCallback;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1 and 2 have their own cases, and every other value falls to
     * the default filter branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Stores the arguments without checking them; a wrong type shows up as a ClassCastException
     * only when onClick casts it.
     */
    public ClickActionListener(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    // Always builds the adult password check action, whatever i is
    public ClickActionListener(EditText editText, Context context, AppPreferences appPreferences, AdultLockDialog adultLockDialog, int i) {
        this.kind=1;
        this.firstArg=editText;
        this.secondArg=context;
        this.thirdArg=appPreferences;
        this.fourthArg=adultLockDialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingAutomationActivity a = (SettingAutomationActivity) firstArg;
                CheckBox cb_live = (CheckBox) secondArg;
                CheckBox cb_movie = (CheckBox) thirdArg;
                CheckBox cb_series = (CheckBox) fourthArg;
                // The save label is swapped for a progress bar here and swapped back by
                // DelayedActionRunnable kind 8, so both views must exist in the activity's layout.
                a.findViewById(R.id.tv_save).setVisibility(View.GONE);
                a.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // All four writes go through the same editor from the activity's settings, and
                // each is applied at once, so addDataHours is stored as the int add_data alongside
                // the three checkbox flags.
                SharedPreferences.Editor liveEditor = (SharedPreferences.Editor) a.settings.editor;
                liveEditor.putBoolean("auto_update_live", cb_live.isChecked());
                liveEditor.apply();
                SharedPreferences.Editor movieEditor = (SharedPreferences.Editor) a.settings.editor;
                movieEditor.putBoolean("auto_update_movies", cb_movie.isChecked());
                movieEditor.apply();
                SharedPreferences.Editor seriesEditor = (SharedPreferences.Editor) a.settings.editor;
                seriesEditor.putBoolean("auto_update_series", cb_series.isChecked());
                seriesEditor.apply();
                SharedPreferences.Editor timeEditor = (SharedPreferences.Editor) a.settings.editor;
                timeEditor.putInt("add_data", a.addDataHours);
                timeEditor.apply();
                // apply returns before the writes reach disk, and the runnable posted here does
                // not wait for them; it just restores the button after 500 ms on the main thread.
                new android.os.Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(a, 8), 500);
                break;
            }
            case 1: {
                EditText editText = (EditText) firstArg;
                Context context = (Context) secondArg;
                AppPreferences nPrefs = (AppPreferences) thirdArg;
                AdultLockDialog dialog = (AdultLockDialog) fourthArg;
                // Emptiness is tested on the trimmed text, but the match below uses the raw text,
                // so '1234 ' is not empty and still fails against a stored '1234'.
                if(editText.getText().toString().trim().isEmpty()){
                    editText.setError( context.getString( R.string.err_cannot_empty ));
                    editText.requestFocus();
                }else if(nPrefs.getAdultPassword().equals(editText.getText().toString())){
                    // On a match the dialog is closed before DialogHelper.unlock is called.
                    dialog.dismiss();
                    DialogHelper.unlock();
                }else {
                    editText.setError( context.getString( R.string.err_password ));
                    editText.requestFocus();
                }
                break;
            }
            case 2: {
                AdultDialogState state = (AdultDialogState) firstArg;
                EditText edt_old_password = (EditText) secondArg;
                EditText edt_new_password = (EditText) thirdArg;
                EditText edt_con__new_password = (EditText) fourthArg;
                String str_old_password;
                String str_new_password;
                String str_con_new_password;
                AppPreferences nPrefs = (AppPreferences) state.preferences;
                // The old password is asked for only while its field is visible; when the field is
                // hidden, the new password is stored without checking any previous one.
                if (edt_old_password.getVisibility() == View.VISIBLE) {
                    str_old_password = edt_old_password.getText().toString().trim();
                    if (str_old_password.isEmpty()) {
                        state.showError(edt_old_password, R.string.err_cannot_empty);
                        return;
                    }
                    // The trailing-space test reads the raw text, because trim would already have
                    // removed the space; 'abc ' passes the empty check and is rejected here.
                    if (edt_old_password.getText().toString().endsWith(" ")) {
                        state.showError(edt_old_password, R.string.error_pass_end_space);
                        return;
                    }
                    // The stored password is compared with the raw field text, and each failed
                    // check shows its error and returns before anything is written.
                    if (!nPrefs.getAdultPassword().equals(edt_old_password.getText().toString())) {
                        state.showError(edt_old_password, R.string.error_old_pass_not_match);
                        return;
                    }
                }
                str_new_password = edt_new_password.getText().toString().trim();
                str_con_new_password = edt_con__new_password.getText().toString().trim();
                if (str_new_password.isEmpty()) {
                    state.showError(edt_new_password, R.string.err_cannot_empty);
                    return;
                }
                if (edt_new_password.getText().toString().endsWith(" ")) {
                    state.showError(edt_new_password, R.string.error_pass_end_space);
                    return;
                }
                if (str_con_new_password.isEmpty()) {
                    state.showError(edt_con__new_password, R.string.err_cannot_empty);
                    return;
                }
                if (edt_con__new_password.getText().toString().endsWith(" ")) {
                    state.showError(edt_con__new_password, R.string.error_pass_end_space);
                    return;
                }
                // Both values are compared after trimming, and trailing spaces were already
                // rejected, so a new ' ab' and a confirmation 'ab' still match.
                if(!str_con_new_password.equals(str_new_password)){
                    state.showError(edt_con__new_password, R.string.error_pass_not_match);
                    return;
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) nPrefs.editor;
                // The untrimmed new text is encoded and stored, so any leading spaces are kept.
                editor.putString("adult_password", ((TextEncoder) nPrefs.encoder).encode(edt_new_password.getText().toString()));
                editor.apply();
                Dialog dialog = (Dialog) state.dialog;
                // The dialog reference may be null or already hidden, so it is dismissed only
                // while it is showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                ConfigHolder holder = (ConfigHolder) firstArg;
                NavigationFragment f = (NavigationFragment) secondArg;
                ResultCallback cb = (ResultCallback) thirdArg;
                SourceInfo info = (SourceInfo) fourthArg;
                // Returns without changing anything when f.isAvailable(29) is false.
                if (!f.isAvailable(29)) return;
                // A copy of the current parameters gets an ActionFilter built from cb and
                // info.index as a string, and the source type of info's group is set to not
                // disabled; the result is then applied to f.
                f.apply(f.getParams().buildUpon()
                        .addFilter(new ActionFilter(cb, StringUtils.of(info.index)))
                        .setDisabled(info.group.source.type, false)
                        .build());
                // Only mode 0 writes info.label into slot 1 of the adapter's string array; other
                // modes leave the array as is, and the popup is closed in both paths.
                switch (holder.mode) {
                    case 0:
                        ((String[]) holder.owner.adapter.values)[1] = info.label;
                        break;
                    default:
                        break;
                }
                holder.host.popup.dismiss();
                break;
            }
        }
    }
}
