/*
 * Broadcast receiver that redraws a battery ImageView from the status, level and scale extras of
 * each battery intent. The choice of icon is left to PlayerUtils.getBatteryIcon. Both mode
 * branches run identical code, so the result is the same for every mode.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import app.iptv.util.PlayerUtils;

public final class BatteryIconReceiver extends BroadcastReceiver {

    public final int mode;
    public final ImageView icon;

    public BatteryIconReceiver(ImageView batteryIcon, int mode) {
        this.mode = mode;
        icon = batteryIcon;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        switch (mode) {
            case 0 -> {
                // A missing extra arrives as -1 and is passed on to getBatteryIcon unchanged.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                // Level and scale are passed raw rather than as a percentage; for example, level
                // 50 with scale 100 arrives as 50 and 100.
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                icon.setImageResource(PlayerUtils.getBatteryIcon(status, level, scale));
            }
            default -> {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                icon.setImageResource(PlayerUtils.getBatteryIcon(status, level, scale));
            }
        }
    }
}
