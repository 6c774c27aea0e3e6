package oblenia.player.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.AppConfigTask;
import app.callbacks.LauncherDialogClickListener;

import oblenia.player.R;

/**
 * The app's start (MAIN/LAUNCHER). Without a connection it first asks whether to exit or go on
 * (LauncherDialogClickListener 0 and 1). proceed() loads the app's configuration
 * (AppConfigTask), then hands on to DialogActivity, whose "from" extra names the check that
 * failed: "developer" when developer options are on, "vpn" when a VPN carries the traffic (a
 * sniffer), else what the configuration calls for ("maintenance", "upgrade"), and "" for the
 * normal start.
 */
public class LauncherActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NetworkUtils.isConnected(this)) {
            proceed();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.err_internet_not_connected)
                .setCancelable(false)
                .setNegativeButton(R.string.dialog_exit, new LauncherDialogClickListener(this, 0))
                .setPositiveButton(R.string.launcher_offline_continue, new LauncherDialogClickListener(this, 1))
                .show();
    }

    public void proceed() {
        new AppConfigTask(this).execute();
    }

    public void proceed(String configured) {
        String from = configured;
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            from = "developer";
        } else if (isVpnActive()) {
            from = "vpn";
        }
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        finish();
    }

    private boolean isVpnActive() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
