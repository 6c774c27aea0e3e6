// Host stand-in: the result callback of the push-notification permission prompt (OneSignal-style
// requestPermission). No push service is here, so it is never asked anything.
package permissions;

public final class PermissionCallback {
}
