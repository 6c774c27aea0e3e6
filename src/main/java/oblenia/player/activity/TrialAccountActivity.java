/*
 * Shows a landscape trial-account screen: it builds a trial username from the device ID, displays
 * it, and when online sends a "get_trial" request whose result goes to a ContentStore. The static
 * showTrialOption then sets the login label and reveals the trial button. It reads the loginText
 * and trialButtonContainer views that onCreate fills in, so it only works after onCreate has run.
 */
package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import window.WindowUtils;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ui.ThemeApplier;

import app.callbacks.ContentStore;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.TrialAccountClickListener;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;
import oblenia.player.utils.helper.DatabaseHelper;

import app.async.DataLoadTask;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

public class TrialAccountActivity extends BaseActivity {

    public DatabaseHelper database;
    public ProgressDialog progressDialog;
    public AppPreferences accountHelper;

    public TextView messageView;
    public LinearLayout trialButtonContainer;
    public TextView loginText;

    /**
     * Holds "N/A" until onCreate replaces it with the device-based name.
     */
    public String trialUsername = "N/A";
    /**
     * Builds the request that onCreate sends for the trial lookup.
     */
    public AdsHelper apiClient;
    public TextView trialNote;

    @Override
    public int getLayoutId() { return R.layout.activity_sign_in_trial; }

    /**
     * Zero; onCreate passes it as the third argument to Toasty.makeText.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.apply(findViewById(R.id.theme_bg), new InsetsPaddingListener(23));
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        WindowUtils.setupKeepScreenOn(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        progressDialog = new ProgressDialog(this);
        apiClient = new AdsHelper(this);
        accountHelper = new AppPreferences(this);
        database = new DatabaseHelper(this);

        // The listener's index 0 picks its user-list action; index 1 is used for the trial button
        // in showTrialOption.
        findViewById(R.id.btn_list_users).setOnClickListener(new TrialAccountClickListener(this,0));

        // The uppercased device ID is added after the prefix, so an ID of "ab12" gives
        // "WIXOSAB12".
        trialUsername = "WIXOS" + DeviceUtils.getDeviceID(this).toUpperCase();
        ((TextView) findViewById(R.id.tv_user_name)).setText(trialUsername);
        messageView = findViewById(R.id.tv_msg);
        loginText = findViewById(R.id.tv_login_text);
        trialButtonContainer = findViewById(R.id.ll_btn_add);
        trialNote = findViewById(R.id.tv_msg_note);

        // When offline, onCreate returns after the Toasty call, so no trial request is sent and
        // the trial button stays as the layout defines it.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), DEFAULT_VALUE);
            return;
        }
        // Sends the "get_trial" action with the trial username and three empty strings;
        // ContentStore with index 3 receives the result.
        new DataLoadTask(new ContentStore(this, 3), apiClient.getApiRequest("get_trial", trialUsername,"", "", "")).execute();
    }

    /**
     * Static, so the callback code must pass in the activity. A true rigester shows the
     * create-account label and false shows the login label; in both cases the button container
     * becomes visible and gets the index-1 listener.
     */
    public static void showTrialOption(TrialAccountActivity activity, boolean rigester) {
        if(rigester) {
            activity.loginText.setText(activity.getString(R.string.create_trial_account));
        } else {
            activity.loginText.setText(activity.getString(R.string.login_trial_account));
        }
        activity.trialButtonContainer.setVisibility(View.VISIBLE);
        activity.trialButtonContainer.setOnClickListener(new TrialAccountClickListener(activity, 1));
    }

}
