package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;
import android.util.Pair;

import callbacks.PlayerCallbacks;

import java.util.ArrayList;

/**
 * The live player's audio-track dialog rows (kind 1): a click applies the row's (audio group,
 * track) and closes the dialog.
 */
public final class AudioTrackClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ArrayList<Pair<Integer, Integer>> tracks;
    public final PlayerCallbacks target;

    public AudioTrackClickListener(int kind, ArrayList<Pair<Integer, Integer>> tracks, PlayerCallbacks target) {
        this.kind = kind;
        this.tracks = tracks;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.selectAudioTrack(tracks.get(which));
        dialog.dismiss();
    }
}
