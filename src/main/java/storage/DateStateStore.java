/*
 * Static helpers over the settings, each acting on the arguments it is given and keeping no state.
 * Six of the methods answer whether a stored date is empty, five of them by calling isDateEmpty.
 * Two append a stored date to a caller's builder, and three compare a stored boolean with an
 * expected value. The rest set a count label, set a dialog's window background or join four
 * strings.
 */
package storage;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.TextView;

import prefs.AppPreferences;

/** Small static helpers over the settings: stored dates, boolean checks, dialog backgrounds. */
public final class DateStateStore {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private DateStateStore() {
    }

    // True when no "last updated" date is stored under key (the content has not been loaded).
    public static Boolean isDateEmpty(AppPreferences prefs, String key) {
        return prefs.getDate(key).isEmpty();
    }

    /**
     * This and the next four methods only forward to isDateEmpty, so they all give the same answer
     * for the same key.
     */
    public static Boolean isValueEmpty(AppPreferences prefs, String key) {
        return isDateEmpty(prefs, key);
    }

    public static Boolean getDateState(AppPreferences prefs, String key) {
        return isDateEmpty(prefs, key);
    }

    public static Boolean getState(AppPreferences prefs, String key) {
        return isDateEmpty(prefs, key);
    }

    public static Boolean getDateFlag(AppPreferences prefs, String key) {
        return isDateEmpty(prefs, key);
    }

    public static Boolean loadDate(AppPreferences prefs, String key) {
        return isDateEmpty(prefs, key);
    }

    // The label followed by the stored date.
    public static String appendDate(AppPreferences prefs, String key, StringBuilder label) {
        // The caller's builder is changed in place: a label holding "Last: " ends up as "Last: "
        // followed by the stored date, and stays that way for any later use.
        return label.append(prefs.getDate(key)).toString();
    }

    public static String appendValue(AppPreferences prefs, String key, StringBuilder label) {
        return appendDate(prefs, key, label);
    }

    // True when the stored boolean (or its default) equals expected.
    public static boolean getBoolean(SharedPreferences sp, String key, boolean def, Boolean expected) {
        // The call is made on expected, so a null expected throws; def is used when the key is not
        // stored.
        return expected.equals(sp.getBoolean(key, def));
    }

    public static boolean matches(SharedPreferences sp, String key, boolean def, Boolean expected) {
        return getBoolean(sp, key, def, expected);
    }

    public static boolean matchesBoolean(SharedPreferences sp, String key, boolean def, Boolean expected) {
        return getBoolean(sp, key, def, expected);
    }

    public static void setCountText(int count, TextView view) {
        // String.valueOf is needed because setText(int) would read the count as a string resource
        // id.
        view.setText(String.valueOf(count));
    }

    public static void setDialogBackground(Dialog dialog, int colorRes) {
        Window window = dialog.getWindow();
        // getWindow can be null, and in that case the dialog is left unchanged.
        if (window != null) {
            window.setBackgroundDrawableResource(colorRes);
        }
    }

    public static void setWindowBackground(Dialog dialog, int colorRes) {
        setDialogBackground(dialog, colorRes);
    }

    public static String joinParts(StringBuilder sb, String a, String b, String c, String d) {
        // The four parts go after whatever sb already holds.
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
