// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (its log helper), used only by the library kinds of app/callbacks/MultiCallback.java and
// app/callbacks/ContentStore.java.
package nl;

import android.util.Log;

public final class h_2 {
    private h_2() {
    }

    public static void r(String message) {
        Log.i("FIAM.Headless", message);
    }

    /** The byte count of a varint-encoded long. */
    public static int D(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static void q(String message) {
        Log.d("FIAM.Headless", message);
    }
}
