// Stand-in for a Glide internal under a minified name (an asset file descriptor fetcher), used only
// by the library kinds of app/licenses/ComponentHolder.java.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j_2 extends d_2 {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public j_2(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
