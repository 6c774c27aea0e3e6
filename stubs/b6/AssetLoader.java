// Stand-in for a Glide internal under a minified name (AssetUriLoader), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package b6;

import android.content.res.AssetManager;

public class AssetLoader extends DataLoader {
    public final int kind;
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoader(int kind, AssetManager assetManager, AssetFetcherFactory factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
