/*
 * Loads a cover image through Picasso into one ImageView of a details screen and shows it blurred,
 * or shows a fallback background if loading fails. The action code picks the host type: 0 casts
 * host to DetailsMovieActivity and any other value casts it to DetailsSeriesActivity, so the code
 * and the activity passed in must agree or the cast throws. Picasso calls onPrepareLoad before the
 * load and then onBitmapLoaded or onBitmapFailed on the main thread. Picasso holds Targets weakly,
 * so the caller must keep this object referenced until the load ends.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.nemosofts.material.BlurImage;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.DetailsSeriesActivity;

public final class BlurImageCallback implements Target {
    /**
     * Host selector: 0 means a movie details screen, and anything else means a series details
     * screen.
     */
    private final int action;
    private final ImageView imageView;
    private final androidx.nemosofts.BaseActivity host;

    public BlurImageCallback(androidx.nemosofts.BaseActivity host, ImageView imageView, int action) {
        super();
        this.action = action;
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        switch (this.action) {
            case 0:
                DetailsMovieActivity activity = (DetailsMovieActivity) this.host;
                // The isFinishing check avoids changing views of an activity that is closing. A
                // null bitmap is ignored, so fastBlur is never handed null.
                if (activity.isFinishing() || bitmap == null) {
                    return;
                }
                try {
                    // The blur radius is read from the host's preferences on each load, so a
                    // changed setting affects the next image.
                    this.imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, activity.prefs.getBlurRadius()));
                } catch (Exception ignored) {
                }
                return;
            default:
                DetailsSeriesActivity activity1 = (DetailsSeriesActivity) this.host;
                if (activity1.isFinishing() || bitmap == null) {
                    return;
                }
                try {
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, activity1.prefs.getBlurRadius()));
                } catch (Exception ignored) {
                }
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        switch (this.action) {
            case 0:
                DetailsMovieActivity activity = (DetailsMovieActivity) this.host;
                if (activity.isFinishing()) {
                    return;
                }
                // On failure the view shows the host's own fallback drawable, which is
                // themeBackground for movies and bgResource for series, unless the activity is
                // finishing.
                imageView.setImageResource(activity.themeBackground);
                return;
            default:
                DetailsSeriesActivity activity1 = (DetailsSeriesActivity) this.host;
                if (activity1.isFinishing()) {
                    return;
                }
                imageView.setImageResource(activity1.bgResource);
        }
    }

    // The placeholder the request names shows until the image arrives.
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageDrawable(placeHolderDrawable);
    }
}
