// Stand-in for Firebase In-App Messaging display's binding wrapper (not in the build): its layout
// config and views, used only by the library kinds of androidx/room/k.kt.
package messagebinding;

import android.view.View;

public abstract class BindingWrapper {
    /** Window size, flags, gravity and whether the view animates in. */
    public static class Config {
        public int windowWidth = -1;
        public int windowHeight = -2;
        public int windowFlags;
        public int gravity;
        public boolean animate;
    }

    public final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public abstract View getRootView();

    public abstract View getDialogView();
}
