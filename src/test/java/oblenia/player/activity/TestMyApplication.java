package oblenia.player.activity;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The application under Robolectric, which picks it up by name in place of MyApplication. A
 * device creates the manifest's PicassoProvider at process start, and Picasso.get() takes its
 * context from it; Robolectric creates no manifest provider, so it is installed here as Android
 * would, before the first screen.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(PicassoProvider.class, "oblenia.player.com.squareup.picasso");
        super.onCreate();
    }
}
