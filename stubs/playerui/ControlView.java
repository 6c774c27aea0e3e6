// Stand-in for Media3's PlayerControlView as its settings adapters reach it (media3-ui internals,
// used by app/list/ItemClickListener3 and app/list/MultiListAdapter's library kinds): the player,
// the settings popup and setting a playback speed.
package playerui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import navigation.NavigationFragment;

public class ControlView extends FrameLayout {
    public NavigationFragment navigationFragment;
    public PopupWindow settingsPopup;
    public float playbackSpeed = 1f;

    public ControlView(Context context) {
        super(context);
    }

    public static void applySpeed(ControlView view, float speed) {
        view.playbackSpeed = speed;
    }
}
