/*
 * Builds the landscape sign-in screen for either the default login or, when the starting intent
 * has from set to stream, the stream login. It connects the add, user list, VPN and lines buttons
 * to SignInClickListener instances. It also fills a horizontal list whose first entry is always
 * External, followed by saved DNS rows from DatabaseHelper when the matching preference enables
 * them. setAddLoading switches the add button between idle and busy, and the back key opens the
 * exit dialog instead of leaving.
 */
package oblenia.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;

import app.callbacks.ClickDispatcher;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.MultiCallback;
import callbacks.SignInClickListener;

import dialogs.DialogHelper;

import ui.ThemeApplier;

import storage.DateStateStore;

import insets.ViewInsets;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import model.DnsItem;

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;

import theme.ThemeUtils;

import window.WindowUtils;

public class SignInActivity extends BaseActivity {

    /**
     * False at start, so the eye icon first shows the hidden-password image.
     */
    public boolean passwordVisible = false;
    public EditText urlField, anyNameField, userNameField, passwordField;
    public LinearLayout urlLayout;
    public ProgressDialog progressDialog;
    public DatabaseHelper dnsRepository;
    public RecyclerView dnsList;
    public ListAdapter dnsAdapter;
    public AppPreferences settings;
    /**
     * True unless the intent extra from equals stream. It chooses the DNS preference key, the DNS
     * table and whether the lines button can appear.
     */
    public boolean isXuiLogin = true;

    public static final int NO_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(19));

        WindowUtils.setupWindow(SignInActivity.this);
        WindowUtils.setupSystemBars(SignInActivity.this);
        WindowUtils.setupLayout(SignInActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));

        String from = getIntent().getStringExtra("from");
        // The null check comes first, so an intent without from keeps the default login.
        if(from != null && from.equals("stream")){
            isXuiLogin= false;
        }

        progressDialog = new ProgressDialog(this);

        settings = new AppPreferences(SignInActivity.this);
        dnsRepository = new DatabaseHelper(SignInActivity.this);

        urlLayout = findViewById(R.id.ll_url);

        anyNameField = findViewById(R.id.et_any_name);
        userNameField = findViewById(R.id.et_user_name);

        passwordField = findViewById(R.id.et_login_password);

        urlField = findViewById(R.id.et_url);
        ImageView ivPasswordVisible = findViewById(R.id.iv_visibility);

        ivPasswordVisible.setImageResource(passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
        ivPasswordVisible.setOnClickListener(new ClickDispatcher(5, this, ivPasswordVisible));

        // Each button gets its own SignInClickListener, told apart by the integer 0 to 3.
        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this, 0));

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));

        // Visibility depends on DateStateStore.matches for the is_oven key; the listener above is
        // attached either way.
        findViewById(R.id.btn_vpn).setVisibility(DateStateStore.matches((SharedPreferences) settings.sharedPreferences, "is_oven", true, Boolean.TRUE) ?
                View.VISIBLE : View.GONE);

        // Lines is hidden for stream logins, and for the default login when is_trial reads as
        // false.
        if (!isXuiLogin || Boolean.FALSE.equals(settings.getBooleanValue("is_trial"))) {
            findViewById(R.id.btn_lines).setVisibility(View.GONE);
        }

        findViewById(R.id.btn_lines).setOnClickListener(new SignInClickListener(this, 3));

        if (DeviceUtils.isTvBox(SignInActivity.this)) {
            anyNameField.requestFocus();
        }

        dnsList = findViewById(R.id.rv_dns);
        dnsList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        dnsList.setLayoutManager(llm);
        dnsList.setNestedScrollingEnabled(false);

        ArrayList<DnsItem> dnsItems = new ArrayList<>();
        // External is added before the try, so it stays at index 0 whatever the database returns.
        dnsItems.add(new DnsItem("External", ""));

        try {
            String tableName = null;
            boolean isEnableDNS;
            // Both flags default to false, so without a stored value the list view is hidden and
            // only External is held in memory.
            if (isXuiLogin) {
                isEnableDNS = Boolean.TRUE.equals(((SharedPreferences) settings.sharedPreferences).getBoolean("is_xui_dns", false));
                tableName = "tbl_dns_xui";
            } else {
                isEnableDNS = Boolean.TRUE.equals(((SharedPreferences) settings.sharedPreferences).getBoolean("is_stream_dns", false));
                tableName = "tbl_dns_stream";
            }

            if (isEnableDNS) {
                // Inside this branch dnsList names a local copy of the rows and shadows the
                // RecyclerView field; in the else branch dnsList is the field again.
                List<DnsItem> dnsList = new ArrayList<>(dnsRepository.getDnsList(tableName));
                if (!dnsList.isEmpty()) {
                    dnsItems.addAll(dnsList);
                }
            }else {
                dnsList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // the list keeps only the external entry
        }

        dnsAdapter = new ListAdapter(this, dnsItems, new MultiCallback(this, 5));
        dnsList.setAdapter(dnsAdapter);
        // NO_VALUE is 0, so the selection starts on External.
        dnsAdapter.selectedPosition = NO_VALUE;
        dnsAdapter.notifyDataSetChanged();

        // Registered with this activity as owner, so the dispatcher ties the callback to this
        // activity's lifecycle.
        a1 callback = new a1(this, 14);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key-down consumes the key, so the exit dialog shows in place
        // of the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(SignInActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * isAdd true is the idle state: the icon shows, the spinner hides and, on TV boxes, focus
     * returns to the add button. False shows the spinner in place of the icon.
     */
    public void setAddLoading(boolean isAdd) {
        if (isAdd) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(SignInActivity.this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }
}
