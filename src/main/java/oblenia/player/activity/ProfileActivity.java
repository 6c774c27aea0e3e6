/*
 * Displays the signed-in account's details in landscape, reading all of them from AppPreferences
 * once in onCreate: profile name, active and maximum connections, formatted expiry date, user
 * name, a server message and the account status. The status text decides which of two status views
 * is shown. The back key finishes the activity and the home key hands off to ThemeUtils.openHome.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import oblenia.player.R;

import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;
import viewcompat.ViewTagStore;

public class ProfileActivity extends BaseActivity {

    public AppPreferences session;

    public TextView profileName, activeConnections, cardExpiry, cardName, profileNote, activeStatus, activeNoneStatus;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        // reading the field makes sure the class is initialised before the listener is set
        WeakHashMap viewTags = ViewTagStore.tagMap;
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(4));
        WindowUtils.setupWindow(this);
        WindowUtils.setupSystemUi(this);

        // session must exist before the reads below, which all go through it or its prefs object.
        session = new AppPreferences(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 13));
        // On TV boxes the on-screen back button is hidden, and the remote back key handled in
        // onKeyDown leaves the screen instead.
        if(DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileName = findViewById(R.id.tv_profile_name);
        activeConnections = findViewById(R.id.tv_active_connections);
        cardExpiry = findViewById(R.id.tv_card_expiry);
        cardName = findViewById(R.id.card_any_name);
        profileNote = findViewById(R.id.tv_profile_note);
        activeStatus = findViewById(R.id.tv_active);
        activeNoneStatus = findViewById(R.id.tv_active_none);

        profileName.setText(session.getProfileName());
        // Missing keys read as empty strings, so active "1" and max "3" show "1 / 3", and with
        // neither key stored the view shows " / ".
        String a_connections = ((SharedPreferences) session.prefs).getString("active_cons", "") +" / "
                + ((SharedPreferences) session.prefs).getString("max_connections", "");
        activeConnections.setText(a_connections);
        // The stored expiry value is converted to a date shown as full month name, two-digit day
        // and four-digit year.
        String exp_date = FormatUtils.convertIntToDate(session.getExpDate(), "MMMM dd, yyyy");
        cardExpiry.setText(exp_date);
        cardName.setText(session.getUserName());
        profileNote.setText(((SharedPreferences) session.prefs).getString("message", ""));

        // The comparison is case-sensitive, so only exactly "Active" shows the active badge; any
        // other value, such as "Expired" or an empty string, is shown as text in the other view.
        if(((SharedPreferences) session.prefs).getString("status", "").equals("Active")){
            activeStatus.setVisibility(View.VISIBLE);
            activeNoneStatus.setVisibility(View.GONE);
        } else {
            activeStatus.setVisibility(View.GONE);
            activeNoneStatus.setVisibility(View.VISIBLE);
            activeNoneStatus.setText(((SharedPreferences) session.prefs).getString("status", ""));
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled; BACK finishes the activity, HOME opens the home
        // screen, and other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.openHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
