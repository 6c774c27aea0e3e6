/*
 * Routes audio focus changes to one of two targets, chosen by the kind given to the constructor.
 * Kind 0 treats target as a RadioActivity and only pauses it on loss. Any other kind treats target
 * as a FocusController: it records a focus state and posts a message with what 33 to the
 * controller's playback engine. That message's arg1 is 1 on gain, -1 on permanent loss and 0 on a
 * paused transient loss. The target is cast on every callback, so the object passed in must match
 * the kind.
 */
package app.callbacks;

import android.media.AudioManager;

import app.log.LogHelper;

import oblenia.player.activity.RadioActivity;

import java.net.CookieManager;

import media.audio.FocusController;
import media.common.AudioSettings;
import media.engine.PlaybackEngine;
import media.util.MessageHandler;
import media.util.PendingMessage;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public AudioFocusHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Focus codes follow AudioManager: 1 is a gain, -1 a permanent loss, -2 a transient loss and
     * -3 a transient loss that allows ducking. Any other value is only logged.
     */
    private void handleControllerFocusChange(int i) {
        FocusController focusController = (FocusController) this.target;
        if (i != -3 && i != -2) {
            if (i != -1) {
                if (i != 1) {
                    LogHelper.warn(i, "Unknown focus change type: ", "AudioFocusManager");
                } else {
                    focusController.setFocusState(2);
                    PlaybackEngine playbackEngine = focusController.playbackEngine;
                    if (playbackEngine != null) {
                        MessageHandler messageHandler = playbackEngine.handler;
                        PendingMessage pendingMessage = MessageHandler.obtainPendingMessage();
                        pendingMessage.message = messageHandler.handler.obtainMessage(33, 1, 0);
                        pendingMessage.sendToTarget();
                    }
                }
            } else {
                PlaybackEngine playbackEngine = focusController.playbackEngine;
                if (playbackEngine != null) {
                    MessageHandler messageHandler = playbackEngine.handler;
                    PendingMessage pendingMessage = MessageHandler.obtainPendingMessage();
                    pendingMessage.message = messageHandler.handler.obtainMessage(33, -1, 0);
                    pendingMessage.sendToTarget();
                }
                // On permanent loss the engine is told first, then focus is abandoned and state 1
                // is recorded.
                focusController.abandonFocus();
                focusController.setFocusState(1);
            }
        } else {
            // A -3 loss only pauses when audio settings exist with content type 1. Otherwise state
            // 4 is recorded and the engine gets no message.
            if (i != -2) {
                AudioSettings audioSettings = focusController.audioSettings;
                if (audioSettings == null || audioSettings.contentType != 1) {
                    focusController.setFocusState(4);
                    return;
                }
            }
            PlaybackEngine playbackEngine = focusController.playbackEngine;
            if (playbackEngine != null) {
                MessageHandler messageHandler = playbackEngine.handler;
                PendingMessage pendingMessage = MessageHandler.obtainPendingMessage();
                pendingMessage.message = messageHandler.handler.obtainMessage(33, 0, 0);
                pendingMessage.sendToTarget();
            }
            focusController.setFocusState(3);
        }
    }

    private void handleRadioFocusChange(int i) {
        RadioActivity radioActivity = (RadioActivity) this.target;
        CookieManager cookieManager = RadioActivity.cookieManager;
        // Only permanent and transient losses pause; ducking losses and gains are ignored, and any
        // exception from the player check is swallowed.
        if (i == -1 || i == -2) {
            try {
                if (radioActivity.player.isPlaying()) {
                    radioActivity.pausePlayer();
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onAudioFocusChange(int i) {
        int i2 = this.kind;
        switch (i2) {
            case 0:
                handleRadioFocusChange(i);
                return;
            default:
                handleControllerFocusChange(i);
                return;
        }
    }
}
