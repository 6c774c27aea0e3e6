package app.callbacks;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * A small holder under several kinds: 16 the image load of the full-screen wallpaper (its
 * progress bar goes once the image is in or has failed); 27 the analytics listener of a library
 * branch (ContentStore.b, holder = the emitter); the library branches also keep an image loader
 * (TaskRunner 26) and a bottom sheet behaviour (DispatchRunnable 28) here. The sign-in result that
 * once stood here as kind 2 is m4.LoginResultHandler.
 */
public final class PlayerController implements Callback {
    public final int kind;
    public Object holder;
    public Object loader;
    public Object behavior;

    public PlayerController(int kind) {
        this.kind = kind;
    }

    public PlayerController(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        if (kind == 16) {
            ((View) holder).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
        if (kind == 16) {
            ((View) holder).setVisibility(View.GONE);
        }
    }

    /** The library branch that DelayedActionRunnable 28 runs: nothing of the app is kept to update. */
    public void update() {
    }
}
