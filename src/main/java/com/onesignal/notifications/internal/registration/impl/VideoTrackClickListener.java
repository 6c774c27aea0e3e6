package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import callbacks.PlayerCallbacks;

/**
 * The live player's video-track dialog rows (kind 1): row 0 is automatic selection, the others
 * pick one video track; the dialog then closes.
 */
public final class VideoTrackClickListener implements DialogInterface.OnClickListener {
    public final PlayerCallbacks target;
    public final int kind;

    public VideoTrackClickListener(PlayerCallbacks target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.selectVideoTrack(which);
        dialog.dismiss();
    }
}
