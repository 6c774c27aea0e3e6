/*
 * Carries out one settings-menu choice on SettingActivity, picked by the code given at
 * construction. Most codes start another screen of the app, some with extras. Code 6 opens the
 * system notification settings, 13 opens the system Wi-Fi settings, 17 sends feedback, and 8
 * builds and shows the parental control dialog in place. Code 19 and any other unlisted code open
 * the UI settings screen.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.dialogs.AdultDialogClick;
import app.dialogs.AdultDialogState;
import app.feedback.FeedbackSender;
import prefs.AppPreferences;
import oblenia.player.R;
import oblenia.player.activity.AboutUsActivity;
import oblenia.player.activity.NetworkSpeedActivity;
import oblenia.player.activity.NotificationsActivity;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.ProfileActivity;
import oblenia.player.activity.SettingActivity;
import oblenia.player.activity.SettingAutomationActivity;
import oblenia.player.activity.SettingClearDataActivity;
import oblenia.player.activity.SettingDownloadActivity;
import oblenia.player.activity.SettingFormatActivity;
import oblenia.player.activity.SettingGeneralActivity;
import oblenia.player.activity.SettingMultiScreenActivity;
import oblenia.player.activity.SettingPlayerActivity;
import oblenia.player.activity.SettingTimeFormatActivity;
import oblenia.player.activity.SettingUIActivity;
import oblenia.player.activity.WebActivity;

import java.util.Objects;

public final class SettingActionTask implements Runnable {
    public final int action;
    public final SettingActivity activity;

    public SettingActionTask(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        int action = this.action;
        SettingActivity activity = this.activity;
        Intent intent;
        switch(action) {
            case 0:
                // Codes 0 and 1 both open WebActivity and differ only in the "web_url" and
                // "page_title" extras they pass.
                intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://appsite.example/privacy-policy");
                intent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                activity.startActivity(intent);
                return;
            case 1:
                intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://appsite.example/terms");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                return;
            case 2:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                return;
            case 3:
                intent = new Intent(activity, OpenVPNProfileActivity.class);
                // Only this launch passes a "from" extra, with the value "app".
                intent.putExtra("from", "app");
                activity.startActivity(intent);
                return;
            case 4:
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 6:
                try {
                    Intent settingsIntent = new Intent();
                    // API 26 added a per-app notification settings action keyed by package name.
                    // Older releases fall back to the app's details page, addressed by a package:
                    // URI.
                    if (Build.VERSION.SDK_INT >= 26) {
                        settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        settingsIntent.addCategory("android.intent.category.DEFAULT");
                        settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }

                    activity.startActivity(settingsIntent);
                } catch (Exception e) {
                    return;
                }

                return;
            case 7:
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
                return;
            case 8:
                // The state object is shared by the close, cancel and submit listeners, so they
                // all see the same activity, preferences and dialog.
                AdultDialogState state = new AdultDialogState();
                state.activity = activity;

                state.preferences = new AppPreferences(activity);
                state.dialog = new Dialog(activity);

                // The window feature must be requested before setContentView, or the framework
                // throws.
                state.dialog.requestWindowFeature(1);
                state.dialog.setContentView(R.layout.dialog_parental_control);
                // Close and cancel use AdultDialogClick codes 0 and 1. Submit, further down, uses
                // ClickActionListener code 2 with the three password fields.
                state.dialog.findViewById(R.id.iv_close_adult).setOnClickListener(new AdultDialogClick(state, 0));
                state.dialog.findViewById(R.id.tv_cancel_adult).setOnClickListener(new AdultDialogClick(state, 1));
                EditText oldPassword = state.dialog.findViewById(R.id.et_password_1);
                EditText newPassword = state.dialog.findViewById(R.id.et_password_2);
                EditText confirmPassword = state.dialog.findViewById(R.id.et_password_3);
                // When no adult password is stored, the first password field is hidden, so the
                // form asks only for the new password and its confirmation.
                if (state.preferences.getAdultPassword().isEmpty()) {
                    oldPassword.setVisibility(View.GONE);
                } else {
                    oldPassword.setVisibility(View.VISIBLE);
                }

                state.dialog.findViewById(R.id.tv_submit_adult).setOnClickListener(new ClickActionListener(state, oldPassword, newPassword, confirmPassword, 2));
                Window window = state.dialog.getWindow();
                // requireNonNull throws before any styling if the dialog has no window, rather
                // than failing later on a getWindow() call.
                Objects.requireNonNull(window);
                window.setBackgroundDrawableResource(17170445);
                state.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                state.dialog.show();
                // The width and height are applied after show(), once the dialog window is in
                // place.
                state.dialog.getWindow().setLayout(-1, -2);
                return;
            case 9:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
                return;
            case 13:
                // This is an implicit system action, so the device provides the target screen, not
                // this app.
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            case 14:
                activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
                return;
            case 15:
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                return;
            case 16:
                activity.startActivity(new Intent(activity, SettingDownloadActivity.class));
                return;
            case 17:
                // The feedback string resource is passed to FeedbackSender.send.
                new FeedbackSender(activity).send(activity.getString(R.string.feedback));
                return;
            case 18:
                activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, SettingUIActivity.class));
        }
    }
}
