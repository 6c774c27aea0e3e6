/*
 * Pauses RadioActivity's player in response to broadcasts, chosen by kind. Kind 0 reads the
 * telephony state extra and stops playback when a call rings or is answered. Any other kind pauses
 * on every broadcast it receives. Both paths swallow exceptions raised while checking or stopping
 * the player.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


import oblenia.player.activity.RadioActivity;


public final class PhoneStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final RadioActivity activity;

    public PhoneStateReceiver(RadioActivity radioActivity, int i) {
        this.kind = i;
        this.activity = radioActivity;
    }

    private void handlePhoneState(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("state");
        try {
            RadioActivity radioActivity = this.activity;
            // Playback is halted with setPlayWhenReady(false) rather than pausePlayer. A missing
            // state extra makes equals throw inside the try, and that exception is ignored.
            if (radioActivity.player.isPlaying() && (stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                radioActivity.player.setPlayWhenReady(false);
            }
        } catch (Exception unused) {
        }
    }

    private void pauseOnBroadcast(Context context, Intent intent) {
        try {
            RadioActivity radioActivity = this.activity;
            // Only a playing player is paused, so repeated broadcasts do not call pausePlayer
            // again.
            if (radioActivity.player.isPlaying()) {
                radioActivity.pausePlayer();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        switch (i) {
            case 0:
                handlePhoneState(context, intent);
                return;
            default:
                pauseOnBroadcast(context, intent);
                return;
        }
    }
}
