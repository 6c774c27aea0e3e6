/*
 * Wraps single Android, java.nio and java.time calls in static helpers. Through them, callers get
 * notification channels, audio focus, picture-in-picture, file deletion and a foreground-service
 * PendingIntent. Each method makes one call and adds no checks of its own, and the result of
 * requestAudioFocus is discarded.
 */
package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.nemosofts.AppContext;

import oblenia.player.activity.ExoPlayerActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

public abstract class PlatformHelper {

    public static void doNothing() {
    }

    public static NotificationChannel createFallbackChannel() {
        // This channel uses IMPORTANCE_DEFAULT, while the download and restored channels use
        // IMPORTANCE_LOW.
        return new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("download_ch_1", "Online Channel download", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createRestoredChannel() {
        return new NotificationChannel("restored_OS_notifications", "Restored", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Vibration and lights change only this channel object. The platform ignores such changes once
     * a channel has been created with NotificationManager, so they must be set before
     * registration.
     */
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static Duration createTenSecondDuration(){
        return Duration.ofSeconds(10);
    }

    public static void setColorMode(Configuration config, int value) {
        config.colorMode = value;
    }

    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * Returns normally when nothing exists at the path. Files.deleteIfExists still throws for
     * failures such as a non-empty directory.
     */
    public static void deleteFileIfExists(Path path) throws IOException {
        Files.deleteIfExists(path);
    }

    public static void enterPipMode(ExoPlayerActivity activity, PictureInPictureParams pictureInPictureParams) {
        activity.enterPictureInPictureMode(pictureInPictureParams);
    }

    /**
     * The request code is fixed at 0, so intents equal under Intent.filterEquals map to the same
     * PendingIntent. The flags decide whether that PendingIntent is reused or updated.
     */
    public static PendingIntent createForegroundServicePendingIntent(AppContext context, Intent intent, int flags) {
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

}
