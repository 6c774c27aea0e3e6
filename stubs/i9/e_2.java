// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (its log helper), used only by the library kinds of app/callbacks/ContentStore.java.
package i9;

public final class e_2 {
    private e_2() {
    }

    public static void e(String message) {
        android.util.Log.d("FIAM.Display", message);
    }
}
