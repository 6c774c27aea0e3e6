// Stand-in for a Glide internal under a minified name (AssetUriLoader's fetcher factory), used only
// by the library kinds of app/licenses/ComponentHolder.java.
package b6;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.d_2 buildFetcher(AssetManager assetManager, String path);
}
