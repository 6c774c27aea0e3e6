/*
 * Handles the two buttons on the VPN help screen: action 0 goes back, and any other action opens
 * the store listing of the VPN client app. Back follows the from extra set by
 * OpenVPNClickListener: "app" simply finishes, while any other value starts OpenVPNActivity with
 * CLEAR_TOP and then finishes.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import oblenia.player.activity.OpenVPNActivity;
import oblenia.player.activity.OpenVPNHelpActivity;

public final class OpenVPNHelpClickListener implements View.OnClickListener {
    private final int action;
    private final OpenVPNHelpActivity activity;

    public OpenVPNHelpClickListener(OpenVPNHelpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                OpenVPNHelpActivity activity = this.activity;
                if (activity.from.equals("app")){
                    activity.finish();
                }else {
                    Intent intent = new Intent(activity, OpenVPNActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            default:
                OpenVPNHelpActivity activity2 = this.activity;
                try {
                    // The market: URI opens an installed store app. If no activity can handle it,
                    // the ActivityNotFoundException leads to the same listing over https instead.
                    // NEW_TASK runs the store screen in its own task.
                    activity2.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=net.openvpn.openvpn"))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    activity2.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.openvpn.openvpn"))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
        }
    }
}
