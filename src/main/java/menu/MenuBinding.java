package menu;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The home menu dialog's data, handed to its SettingsAdapter: the activity, the menu rows and
 * the callback that the "reload data" row reports to (ItemClickListener3 kind 1).
 */
public final class MenuBinding {

    public final Activity activity;
    public final ArrayList items;
    public final Object callback;
    public final int kind;

    public MenuBinding(Activity activity, ArrayList items, Object callback, int kind) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.kind = kind;
    }
}
