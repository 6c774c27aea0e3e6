package actions;

import android.app.Activity;
import android.content.Intent;

import app.callbacks.MultiCallback;

import dialogs.DialogHelper;

import oblenia.player.activity.CatchUpActivity;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.DownloadActivity;
import oblenia.player.activity.MultipleScreenActivity;
import oblenia.player.activity.ProfileActivity;
import oblenia.player.activity.SettingActivity;

/**
 * One row of the home menu dialog (ItemClickListener3 kind 1): 1 profile, 2 logout, 3 settings,
 * 4 downloads, 5 live with EPG, 6 catch up, any other multiple screen.
 */
public final class MenuAction implements Runnable {

    public final Activity activity;
    public final int kind;

    public MenuAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1 -> open(ProfileActivity.class);
            // The logout dialog's confirm runs MultiCallback's logout of the current account.
            case 2 -> DialogHelper.showReloadDialog(activity, new MultiCallback(activity, 0));
            case 3 -> open(SettingActivity.class);
            case 4 -> open(DownloadActivity.class);
            case 5 -> open(CategoriesActivity.class);
            case 6 -> open(CatchUpActivity.class);
            default -> open(MultipleScreenActivity.class);
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
