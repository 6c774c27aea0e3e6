// Host stand-in: the push-notification permission prompt (OneSignal-style
// getInstance().requestPermission(fallbackToSettings, callback)). No push service is here:
// nothing is prompted and nothing subscribes.
package permissions;

public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
    }
}
