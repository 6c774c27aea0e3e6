// Stand-in for a Glide internal (an asset fetcher factory), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.d_2 createFetcher(AssetManager assetManager, String path);
}
