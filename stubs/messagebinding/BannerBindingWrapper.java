// Stand-in for Firebase In-App Messaging display's banner binding wrapper (not in the build), used
// only by the library kinds of androidx/room/k.kt.
package messagebinding;

import android.view.View;

public class BannerBindingWrapper extends BindingWrapper {
    public final View root;

    public BannerBindingWrapper(View root) {
        this.root = root;
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public View getDialogView() {
        return root;
    }
}
