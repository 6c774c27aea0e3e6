package androidx.fragment.app;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;

import dialogs.DialogHelper;

/**
 * The app's back handler, registered with a screen's OnBackPressedDispatcher under the kind of
 * that screen (1 AboutUs, 2 AddPlaylist, 3 AddSingleURL, 4 ExoPlayer, 5 ExoPlayerLive,
 * 7 LocalStorage, 11 Playlist, 13 SelectPlayer, 14 SignIn, 15 SignInCode, 16 SignInDevice,
 * 17 SingleStream, 18 UsersList, 19 Web, 20 YouTubePlayer, 21 BlackPanther, 22 Christmas,
 * 23 Glossy, 24 Halloween, 25 MovieUi, 26 OneUI, 27 PlayBox, 28 Ramadan, 29 Sports).
 * A back gesture does what the back key does on that screen.
 */
public final class a1 extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public a1(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 15:
            case 16:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                // These screens have no back-key handling of their own: back asks before leaving.
                DialogHelper.showExitDialog(this.activity);
                return;
            default:
                // The screen's own onKeyDown handles the back key (exit dialog, finish, WebView
                // history, player overlays), so the gesture goes through the same path.
                this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }
}
