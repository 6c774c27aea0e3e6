/*
 * Lists the saved VPN profiles from DatabaseHelper in a RecyclerView and lets the user add or
 * remove them. The list is rebuilt in onResume, so it is current on first show and after
 * OpenVPNActivity returns. deleteProfile removes the database row and the profile's config file,
 * then reloads. The from extra defaults to empty, is forwarded to OpenVPNActivity, and decides in
 * goBack whether back just closes or returns to SelectPlayerActivity. The back arrow and the
 * hardware back key both go through goBack.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.InsetsPaddingListener;
import app.iptv.dispatch.TaskDispatcher;
import app.list.OptionAdapter;

import insets.ViewInsets;

import models.VpnProfile;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import theme.ThemeUtils;

import ui.ThemeApplier;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved OpenVPN profiles. A tap connects (ClickDispatcher 21), a long press offers to delete
 * the profile (ItemLongClickListener 1), add opens OpenVPNActivity. Opened from the settings
 * ("from" = "app": back closes it) or from a sign-in screen (back goes to the sign-in choice).
 */
public class OpenVPNProfileActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public String from;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new list on each loadProfiles, so after a load this field and the adapter hold
     * the same list.
     */
    public ArrayList<VpnProfile> profiles = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_openvpn_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(2));
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        findViewById(R.id.iv_back_page).setOnClickListener(v -> goBack());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_add).setOnClickListener(v -> {
            Intent intent = new Intent(this, OpenVPNActivity.class);
            // from is forwarded unchanged, so the add screen gets the same origin this screen
            // received.
            intent.putExtra("from", from);
            startActivity(intent);
        });
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this one call covers both the first display and the
        // return from adding a profile.
        loadProfiles();
    }

    public final void loadProfiles() {
        // A new helper for each load, closed right after the query, so no database connection
        // stays open between loads.
        DatabaseHelper db = new DatabaseHelper(this);
        profiles = db.getVpnProfiles();
        db.close();
        // A new adapter is set on every load rather than updating the old one. The empty label
        // shows only when the query returned no rows.
        recyclerView.setAdapter(new OptionAdapter(profiles, new TaskDispatcher(this, 30)));
        findViewById(R.id.tv_empty).setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Deletes the profile and its configuration file (AdCallback 8, after the confirm). */
    public final void deleteProfile(VpnProfile profile) {
        // Only the row is removed here; the config file at profile.configPath is handled below.
        DatabaseHelper db = new DatabaseHelper(this);
        db.removeVpnProfile(profile);
        db.close();
        // File.delete returns false instead of throwing when the file is already gone, so the
        // reload still runs.
        new File(profile.configPath).delete();
        loadProfiles();
    }

    private void goBack() {
        // Any origin other than "app", including a missing extra, opens SelectPlayerActivity.
        // CLEAR_TOP drops the activities above an existing instance, and from is passed as empty.
        // finish runs in both cases.
        if (!from.equals("app")) {
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Same path as the arrow; returning true keeps the default back handling from also
            // finishing the screen.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
