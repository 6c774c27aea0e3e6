/*
 * A landscape help screen for OpenVPN profiles, using the theme's page background and padding from
 * the window insets. onCreate wires two clicks to OpenVPNHelpClickListener, code 0 on the back
 * arrow and code 1 on the get-app button. The hardware back key simulates a click on that arrow,
 * so both ways out run the same listener.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.OpenVPNHelpClickListener;

import insets.ViewInsets;

import oblenia.player.R;

import theme.ThemeUtils;

import ui.ThemeApplier;

/**
 * How to add an OpenVPN profile, and a button to the OpenVPN app's store page.
 */
public class OpenVPNHelpActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public String from;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_openvpn_help;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(1));
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // A missing extra becomes an empty string, so anything that later reads from can compare
        // it without a null check.
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        // Code 0 is the exit path. onKeyDown below reaches it through performClick, so changing
        // this listener also changes what the back key does.
        findViewById(R.id.iv_back_page).setOnClickListener(new OpenVPNHelpClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            // The arrow is only hidden on a TV box and keeps its listener, because performClick
            // still calls it on a view that is GONE.
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_get_app).setOnClickListener(new OpenVPNHelpClickListener(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default finish never runs and the arrow's
            // listener alone decides what back does.
            findViewById(R.id.iv_back_page).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
