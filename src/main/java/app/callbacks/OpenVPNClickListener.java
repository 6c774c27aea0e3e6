/*
 * Handles the buttons on the VPN setup screen, with one listener per button picked by action code.
 * Codes 0 and 1 switch between the file-browse and URL input panels, 2 validates the login form
 * and connects, and 3 opens a file picker. Codes 4 and 5 go back or to help, and any other code
 * opens the user list. The visibility of the ll_url panel is shared state: it decides whether the
 * URL field is checked and where the config comes from when connecting.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import oblenia.player.R;
import oblenia.player.activity.OpenVPNActivity;
import oblenia.player.activity.OpenVPNHelpActivity;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.UsersListActivity;

import app.iptv.util.PlayerUtils;

public final class OpenVPNClickListener implements View.OnClickListener {
    private final int action;
    private final OpenVPNActivity activity;

    public OpenVPNClickListener(OpenVPNActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                final OpenVPNActivity activity = this.activity;
                // Showing one panel and hiding the other leaves exactly one config source active.
                activity.findViewById(R.id.ll_browse).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_url).setVisibility(View.GONE);
                return;
            case 1:
                final OpenVPNActivity activity2 = this.activity;
                activity2.findViewById(R.id.ll_browse).setVisibility(View.GONE);
                activity2.findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
                return;
            case 2:
                final OpenVPNActivity activity3 = this.activity;
                // Old errors are cleared first, so the getError checks below see only errors set
                // by this click.
                activity3.usernameInput.setError(null);
                activity3.passwordInput.setError(null);
                // Store values at the time of the login attempt.
                String username = activity3.usernameInput.getText().toString();
                String password = activity3.passwordInput.getText().toString();
                String configUrl = activity3.urlInput.getText().toString();

                boolean cancel = false;
                View focusView = null;

                // Check for a valid password.
                if (TextUtils.isEmpty(password)) {
                    activity3.passwordInput.setError(PlayerUtils.highlightText(activity3.getString(R.string.err_cannot_empty)));
                    focusView = activity3.passwordInput;
                    cancel = true;
                } else if (password.endsWith(" ")) {
                    activity3.passwordInput.setError(PlayerUtils.highlightText(activity3.getString(R.string.err_pass_end_space)));
                    focusView = activity3.passwordInput;
                    cancel = true;
                }

                // Check for a valid username.
                if (TextUtils.isEmpty(username)) {
                    activity3.usernameInput.setError(PlayerUtils.highlightText(activity3.getString(R.string.err_cannot_empty)));
                    cancel = true;
                    // Focus priority is password, then username, then URL. Example: with an empty
                    // username and the password "abc ", both fields get errors and focus goes to
                    // the password field.
                    focusView = activity3.passwordInput.getError() != null ? activity3.passwordInput : activity3.usernameInput;
                }
                // The URL is required only while the URL panel is shown; with the browse panel
                // active, an empty URL field is ignored.
                if (activity3.findViewById(R.id.ll_url).getVisibility() == View.VISIBLE && TextUtils.isEmpty(configUrl)) {
                    activity3.urlInput.setError(PlayerUtils.highlightText(activity3.getString(R.string.err_cannot_empty)));
                    cancel = true;
                    if (activity3.passwordInput.getError() != null) {
                        focusView = activity3.passwordInput;
                    } else if (focusView == null) {
                        focusView = activity3.urlInput;
                    }
                }

                if (cancel && focusView != null) {
                    // There was an error; focus the first form field with an error.
                    focusView.requestFocus();
                } else {
                    // Load the config from the URL, or use the selected file.
                    if (activity3.findViewById(R.id.ll_url).getVisibility() == View.VISIBLE) {
                        // Fetching the config from the URL runs on a new thread by VpnConfigLoader
                        // with action 1, not on the click thread.
                        new Thread(new VpnConfigLoader(activity3, configUrl, username, password,1)).start();
                    } else if(!activity3.configText.isEmpty()) {
                        // The picked file's text is saved as a profile named by the ovpn_file
                        // string before the VPN starts. If no file has been read, an error toast
                        // is shown instead.
                        activity3.saveProfile(username, password,activity3.configText, activity3.getString(R.string.ovpn_file));
                        activity3.startVpn(activity3.configText, username, password);
                    }else {
                        Toasty.makeText(activity3, Boolean.TRUE,activity3.getString(R.string.err_vpn_config_missing), 0);
                    }
                }
                return;

            case 3:
                final OpenVPNActivity activity4 = this.activity;
                activity4.fileButton.setBackgroundResource(R.drawable.focused_btn_primary);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                String[] mimeTypes = {"application/x-openvpn-profile", "text/plain"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The chosen file is delivered to the activity through filePickerLauncher's
                // registered callback.
                activity4.filePickerLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
                return;

            case 4:
                final OpenVPNActivity activity5 = this.activity;
                // When opened with from set to "app", back just finishes. Otherwise the profile
                // list is started with CLEAR_TOP and this screen closes. from must not be null,
                // since equals is called on it.
                if (activity5.from.equals("app")){
                    activity5.finish();
                }else {
                    Intent intent1 = new Intent(activity5, OpenVPNProfileActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity5.startActivity(intent1);
                    activity5.finish();
                }
                return;

            case 5:
                final OpenVPNActivity activity6 = this.activity;
                Intent intent2 = new Intent(activity6, OpenVPNHelpActivity.class);
                // Help receives from="app" only in the "app" case, so its own back button then
                // finishes instead of reopening this screen. For other callers, help is started
                // with CLEAR_TOP and this screen finishes.
                if (activity6.from.equals("app")){
                    intent2.putExtra("from", "app");
                }else {
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                activity6.startActivity(intent2);
                if (!activity6.from.equals("app")){
                    activity6.finish();
                }
                return;

            default:
                final OpenVPNActivity activity7 = this.activity;
                Intent intent3 = new Intent(activity7, UsersListActivity.class);
                // CLEAR_TOP followed by finish leaves the user list as the visible screen.
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity7.startActivity(intent3);
                activity7.finish();
        }
    }
}
