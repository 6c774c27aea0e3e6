package app.callbacks;

import com.squareup.picasso.Callback;

/**
 * An episode picture's load result: when the episode's own image fails, fallback (TaskRunner 22)
 * shows the series cover instead.
 */
public final class ImageCallback implements Callback {

    public final Runnable fallback;
    public final int kind;

    public ImageCallback(Runnable fallback, int kind) {
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        fallback.run();
    }
}
