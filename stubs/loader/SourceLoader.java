// Stand-in for a Glide internal (an asset or resource model loader), used only by the library kinds
// of app/iptv/dispatch/TaskDispatcher.java.
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class SourceLoader extends ModelLoader {
    public final Object source;
    public final Object delegate;

    public SourceLoader(int kind, AssetManager assetManager, AssetFetcherFactory factory) {
        this.source = assetManager;
        this.delegate = factory;
    }

    public SourceLoader(Resources resources, ModelLoader uriLoader) {
        this.source = resources;
        this.delegate = uriLoader;
    }
}
