/*
 * Sets up the landscape activation-code sign-in screen. It applies the theme and window setup,
 * creates the progress dialog, AdsHelper, preferences and DatabaseHelper, and gives this activity
 * to SignInCodeClickListener instances for the add, user list and VPN buttons. These objects are
 * public fields, and all of them are assigned before any listener is attached.
 */
package oblenia.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SignInCodeClickListener;

import ui.ThemeApplier;

import storage.DateStateStore;

import insets.ViewInsets;

import oblenia.player.R;
import oblenia.player.utils.helper.AdsHelper;
import oblenia.player.utils.helper.DatabaseHelper;

import prefs.AppPreferences;

import theme.ThemeUtils;

import window.WindowUtils;

public class SignInCodeActivity extends BaseActivity {

    public EditText activationCodeField;
    public DatabaseHelper dnsRepository;
    public ProgressDialog progressDialog;
    public AppPreferences settings;

    public AdsHelper apiClient;
    public static final int NO_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(20));

        WindowUtils.setupWindow(SignInCodeActivity.this);
        WindowUtils.setupSystemBars(SignInCodeActivity.this);
        WindowUtils.setupLayout(SignInCodeActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);

        apiClient = new AdsHelper(SignInCodeActivity.this);

        settings = new AppPreferences(SignInCodeActivity.this);
        dnsRepository = new DatabaseHelper(SignInCodeActivity.this);

        activationCodeField = findViewById(R.id.et_activation_code);

        // Each button gets its own SignInCodeClickListener, told apart by the integer 0, 1 or 2.
        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this, 0));

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInCodeClickListener(this, 1));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInCodeClickListener(this, 2));

        // The VPN button shows only when DateStateStore.matches returns true for the is_oven key;
        // its listener is attached either way.
        findViewById(R.id.btn_vpn).setVisibility(DateStateStore.matches((SharedPreferences) settings.sharedPreferences, "is_oven", true, Boolean.TRUE) ?
                View.VISIBLE : View.GONE);

        // On TV boxes focus starts in the code field.
        if (DeviceUtils.isTvBox(SignInCodeActivity.this)) {
            activationCodeField.requestFocus();
        }

        // Registered with this activity as owner, so the callback follows this activity's
        // lifecycle.
        a1 callback = new a1(this, 15);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

}
