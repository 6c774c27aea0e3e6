/*
 * Shows a landscape, full-screen about page whose company, email, website, contact and description
 * texts come from stored preferences, each falling back to "N/A" when missing or empty, plus a
 * fixed version label. onCreate does all the setup in one pass: orientation, window and insets,
 * themed background, back button, then the text fields. onKeyDown closes the page on Back and
 * hands Home to ThemeUtils.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;

import oblenia.player.R;

import prefs.AppPreferences;

import theme.ThemeUtils;

import app.callbacks.InsetsPaddingListener;

public class AboutUsActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public TextView tvCompany, tvEmail, tvWebsite, tvContact, tvDescription, tvVersion;
    public AppPreferences prefsHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, so the orientation is already set when the base class
        // builds the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // super.onCreate must run before any findViewById below, because the views come from the
        // layout returned by getLayoutId().
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),new InsetsPaddingListener(2));

        WindowUtils.setupWindow(this);
        WindowUtils.hideSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 1));

        // On a TV box the on-screen back arrow is hidden; there the remote's Back key, handled in
        // onKeyDown, closes the page instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefsHelper = new AppPreferences(this);

        tvCompany = findViewById(R.id.tv_company);
        tvEmail = findViewById(R.id.tv_email);
        tvWebsite = findViewById(R.id.tv_website);
        tvContact = findViewById(R.id.tv_contact);
        tvDescription = findViewById(R.id.tv_app_des);
        tvVersion = findViewById(R.id.tv_version);

        // Each key is read with an empty default, so a missing key and an empty stored value both
        // show "N/A"; for example an unset app_email displays N/A.
        String author = ((SharedPreferences) prefsHelper.preferences).getString("app_author", "");
        tvCompany.setText(!TextUtils.isEmpty(author) ? author : "N/A");
        String email = ((SharedPreferences) prefsHelper.preferences).getString("app_email", "");
        tvEmail.setText(!TextUtils.isEmpty(email) ? email : "N/A");
        String website = ((SharedPreferences) prefsHelper.preferences).getString("app_website", "");
        tvWebsite.setText(!TextUtils.isEmpty(website) ? website : "N/A");
        String contact = ((SharedPreferences) prefsHelper.preferences).getString("app_contact", "");
        tvContact.setText(!TextUtils.isEmpty(contact) ? contact : "N/A");
        String description = ((SharedPreferences) prefsHelper.preferences).getString("app_description", "");
        tvDescription.setText(!TextUtils.isEmpty(description) ? description : "N/A");
        // The version text is a literal rather than read from the package, so changing what is
        // shown means editing this string.
        tvVersion.setText("6.4.0");

        //set Handler Code Here for Back press event of mobile device
        getOnBackPressedDispatcher().addCallback(this, new a1(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only ACTION_DOWN is matched, so one press closes the page once; returning true keeps
        // super.onKeyDown from also seeing the event.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Home is consumed and passed to ThemeUtils.handleHomeKey; every other key falls through
        // to the base class.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
