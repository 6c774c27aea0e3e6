/*
 * Builds and shows the app's message, picker and parental-lock dialogs. Each builder first
 * dismisses whatever the shared dialog field holds and stores the new dialog there, so a later
 * dismiss() closes the newest one. present() then styles and shows it. Message dialogs go through
 * showMessage with an optional yes action, and pickers go through showOptions with
 * ReloadHourOption rows. The lock keeps its pending action in unlockAction until unlock() runs it
 * once. Several public overloads only forward to these methods.
 */
package dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ClickActionListener;
import app.list.IndexCallback;
import app.list.MultiTypeAdapter;
import app.model.ReloadHourOption;
import oblenia.player.R;
import prefs.AppPreferences;
import storage.DateStateStore;

/**
 * The app's dialogs. One dialog is shown at a time and held in {@link #dialog}; the screens that
 * build their own dialogs (DialogActivity, ClickDispatcher, the Vibe menu) use the same field.
 * Message dialogs use dialog_app, pickers dialog_selection, the parental lock dialog_adult_lock.
 */
public final class DialogHelper {

    /**
     * Being static, this holds whichever dialog was built last, on whichever activity built it.
     */
    public static Dialog dialog;
    // What the parental lock opens once the right password is entered (unlock()).
    private static Runnable unlockAction;

    private DialogHelper() {
    }

    /**
     * This does nothing when no dialog was built or the last one is already hidden, and the field
     * keeps its old reference.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismissing first keeps at most one helper dialog on screen. Android requires
     * FEATURE_NO_TITLE to be requested before setContentView.
     */
    private static Dialog newDialog(Context context, int layout) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    private static void present(Dialog d) {
        // The transparent window background lets the layout's own shape show. The animation style
        // is set before show() so that it applies to the opening.
        DateStateStore.setDialogBackground(d, android.R.color.transparent);
        d.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            // After show(), the width is stretched to the screen and the height follows the
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // A dialog_app message with close/no and yes; yes runs onYes (null: no yes button).
    private static void showMessage(Activity activity, String title, String message, Runnable onYes) {
        // A finishing activity gets no dialog, so no window is attached to a screen that is going
        // away.
        if (activity.isFinishing()) {
            return;
        }
        Dialog d = newDialog(activity, R.layout.dialog_app);
        ((TextView) d.findViewById(R.id.tv_dialog_title)).setText(title);
        d.findViewById(R.id.tv_dialog_title_sub).setVisibility(View.GONE);
        ((TextView) d.findViewById(R.id.tv_dialog_msg)).setText(message);
        d.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> d.dismiss());
        TextView no = d.findViewById(R.id.tv_dialog_no);
        no.setText(R.string.cancel);
        no.setOnClickListener(v -> d.dismiss());
        TextView yes = d.findViewById(R.id.tv_dialog_yes);
        // Without a yes action, the yes button and the bar beside it are hidden, leaving only
        // close and cancel.
        if (onYes == null) {
            yes.setVisibility(View.GONE);
            d.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
        } else {
            yes.setText(R.string.dialog_yes);
            yes.setOnClickListener(v -> {
                // This dialog is dismissed before onYes runs, so the action can open another
                // dialog through newDialog.
                d.dismiss();
                onYes.run();
            });
        }
        present(d);
    }

    // Start-up dialog of the home screens: the panel's message to the account, if it has one.
    public static void show(Activity activity) {
        String message = new AppPreferences(activity).getString("message");
        // An empty stored message means the start-up dialog is skipped.
        if (!message.isEmpty()) {
            showMessage(activity, activity.getString(R.string.app_name), message, null);
        }
    }

    // Exit.
    public static void showExitDialog(Activity activity) {
        showMessage(activity, activity.getString(R.string.dialog_exit),
                activity.getString(R.string.dialog_exit_msg), activity::finishAffinity);
    }

    // Back on the sign-in forms: the screen closes, or the app when it is the last screen.
    public static void handleBackKey(Activity activity) {
        if (activity.isTaskRoot()) {
            showExitDialog(activity);
        } else {
            activity.finish();
        }
    }

    // Reload of the content under key (date_tv, date_movies, date_series), with its last update.
    public static void showReloadDialog(Activity activity, String key, ActionCallback callback) {
        String date = new AppPreferences(activity).getDate(key);
        String message = activity.getString(R.string.dialog_reload_msg);
        // With a stored date, the message is dialog_reload_msg, a newline, the last_updated text,
        // a space and the date. Without one, it is dialog_reload_msg alone.
        if (!date.isEmpty()) {
            message = message + "\n" + activity.getString(R.string.last_updated) + " " + date;
        }
        showMessage(activity, activity.getString(R.string.reload_data), message, callback::onReload);
    }

    /**
     * show, showDateDialog and verifyPin with these arguments all open the same reload dialog.
     */
    public static void show(Activity activity, String key, ActionCallback callback) {
        showReloadDialog(activity, key, callback);
    }

    public static void showDateDialog(Activity activity, String key, ActionCallback callback) {
        showReloadDialog(activity, key, callback);
    }

    public static void verifyPin(Activity activity, String key, ActionCallback callback) {
        showReloadDialog(activity, key, callback);
    }

    // No live content loaded yet: offer to load it.
    public static void showNoDataDialog(Activity activity, ActionCallback callback) {
        showMessage(activity, activity.getString(R.string.reload_data),
                activity.getString(R.string.dialog_no_data_msg), callback::onReload);
    }

    public static void show(Activity activity, ActionCallback callback) {
        showNoDataDialog(activity, callback);
    }

    // Logout.
    public static void showLogoutDialog(Activity activity, LogoutCallback callback) {
        showMessage(activity, activity.getString(R.string.logout),
                activity.getString(R.string.dialog_logout_msg), callback::onLogout);
    }

    /**
     * This shows the logout title and message, and confirming calls onConfirm.
     */
    public static void showReloadDialog(Activity activity, ConfirmListener listener) {
        showMessage(activity, activity.getString(R.string.logout),
                activity.getString(R.string.dialog_logout_msg), listener::onConfirm);
    }

    // The account as the panel returned it.
    public static void showInfoDialog(Activity activity) {
        AppPreferences prefs = new AppPreferences(activity);
        // dialog_account_msg is filled with the stored status and the expiry date, under the
        // profile name as title.
        showMessage(activity, prefs.getProfileName(), activity.getString(R.string.dialog_account_msg,
                prefs.getString("status"), prefs.getExpDate()), null);
    }

    // An item's action (delete a saved user, profile or stream) after a confirm.
    public static void show(Context context, Runnable action) {
        // A context that is not an Activity shows nothing, and the action does not run.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            showMessage(activity, activity.getString(R.string.dialog_delete),
                    activity.getString(R.string.dialog_delete_msg), action);
        }
    }

    // Parental lock: the password is checked by ClickActionListener(1), which then calls unlock().
    public static void showLockDialog(Activity activity, int position, dialog.AdultLockDialog callback) {
        showLock(activity, callback::onRetry);
    }

    public static void show(Activity activity, int position, Runnable action) {
        showLock(activity, action);
    }

    /**
     * This does not use newDialog because it needs an AdultLockDialog. Instead it repeats the same
     * steps by hand: dismiss, store in dialog, no title, then set the content.
     */
    private static void showLock(Activity activity, Runnable action) {
        if (activity.isFinishing()) {
            return;
        }
        dismiss();
        // The action is stored before the dialog shows. A newer lock dialog replaces it, so only
        // the latest lock's action can be unlocked. Cancel only dismisses and leaves the action
        // stored.
        unlockAction = action;
        AdultLockDialog d = new AdultLockDialog(activity);
        dialog = d;
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_adult_lock);
        EditText password = d.findViewById(R.id.et_dialog_password);
        d.findViewById(R.id.tv_dialog_no).setOnClickListener(v -> d.dismiss());
        d.findViewById(R.id.tv_dialog_yes).setOnClickListener(
                new ClickActionListener(password, activity, new AppPreferences(activity), d, 1));
        present(d);
    }

    public static void unlock() {
        // The field is cleared before the action runs, so each stored action runs at most once.
        // This also lets an action that opens a new lock store its own action.
        Runnable action = unlockAction;
        unlockAction = null;
        if (action != null) {
            action.run();
        }
    }

    // A radio list of options (value, label); OK hands the checked value on.
    private static void showOptions(Activity activity, String title, ArrayList options, int current,
                                    ValueSelectListener listener, Runnable onCancel) {
        if (activity.isFinishing()) {
            return;
        }
        Dialog d = newDialog(activity, R.layout.dialog_selection);
        ((TextView) d.findViewById(R.id.tv_dialog_title)).setText(title);
        RecyclerView list = d.findViewById(R.id.rv_dialog);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter(activity, options, current);
        list.setAdapter(adapter);
        // Only the multi-screen picker passes an onCancel. The other pickers pass null, so for
        // them cancel just closes.
        d.findViewById(R.id.tv_dialog_no).setOnClickListener(v -> {
            d.dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        d.findViewById(R.id.tv_dialog_yes).setOnClickListener(v -> {
            d.dismiss();
            // The dialog closes before the listener runs, so the listener's result can open the
            // next dialog.
            listener.onValueSelected(adapter.columnWidth);
        });
        present(d);
    }

    public static void showSelectionDialog(Activity activity, ArrayList options, int current, String title,
                                           ValueSelectListener listener) {
        showOptions(activity, title, options, current, listener, null);
    }

    // Which of the lists a screen shows: all, favourites, recently watched, recently added,
    // recommended (the filter types of the list screens).
    public static void showFilterDialog(Activity activity, int current, IndexCallback callback) {
        ArrayList<ReloadHourOption> options = new ArrayList<>();
        // Values 0 to 4 are the filter types handed to IndexCallback.onPositionSelected. The list
        // screens map these types to their own categories.
        options.add(new ReloadHourOption(0, activity.getString(R.string.dialog_filter_all)));
        options.add(new ReloadHourOption(1, activity.getString(R.string.favourite)));
        options.add(new ReloadHourOption(2, activity.getString(R.string.recently)));
        options.add(new ReloadHourOption(3, activity.getString(R.string.recently_add)));
        options.add(new ReloadHourOption(4, activity.getString(R.string.ai_recommend)));
        showOptions(activity, activity.getString(R.string.dialog_filter), options, current,
                callback::onPositionSelected, null);
    }

    public static void show(Activity activity, int current, IndexCallback callback) {
        showFilterDialog(activity, current, callback);
    }

    // How many players the multi-screen shows (screen_data, 1 to 5).
    public static void showMultiScreenDialog(Activity activity, MultiScreenListener listener) {
        ArrayList<ReloadHourOption> options = new ArrayList<>();
        for (int screens = 1; screens <= 5; screens++) {
            options.add(new ReloadHourOption(screens, String.valueOf(screens)));
        }
        // The picker defaults to 5 players when screen_data was never saved.
        int current = new AppPreferences(activity).sharedPreferences.getInt("screen_data", 5);
        showOptions(activity, activity.getString(R.string.dialog_multi_screen), options, current,
                listener::onSelected, listener::onCancel);
    }

    // Storage access for downloads; the callback hears at once when it is already granted.
    public static void requestPermission(Activity activity, int requestCode, ActivityResultCallback callback) {
        // From Android 13 (TIRAMISU), the request is READ_MEDIA_VIDEO, and on earlier versions it
        // is WRITE_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // When the permission is already granted, the callback gets TRUE at once. Otherwise
            // the user's answer reaches the activity's onRequestPermissionsResult under
            // requestCode, not this callback.
            callback.onActivityResult(Boolean.TRUE);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
