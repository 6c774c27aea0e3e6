package callbacks;

import android.view.View;

import androidx.nemosofts.material.Toasty;

import java.util.ArrayList;

import app.callbacks.MultiCallback;
import app.interfaces.LoadCallback;
import app.list.GroupAdapter;

import oblenia.player.R;
import oblenia.player.activity.SignInDeviceActivity;

/**
 * The get_device_user answer of SignInDeviceActivity (kind 1): the accounts of this device fill
 * the list, one row each, and a tap signs in to it (GroupAdapter, ActionClickListener 1). No
 * accounts show the empty row.
 */
public final class SignInDeviceCallback implements LoadCallback {

    public final SignInDeviceActivity activity;
    public final int kind;

    public SignInDeviceCallback(SignInDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(ArrayList list, String status) {
        if (activity.isFinishing()) {
            return;
        }
        if (!"1".equals(status)) {
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
        }
        activity.items.clear();
        activity.items.addAll(list);
        activity.deviceList.setAdapter(new GroupAdapter(activity, activity.items, new MultiCallback(activity, kind)));
        activity.updateEmptyState();
    }
}
