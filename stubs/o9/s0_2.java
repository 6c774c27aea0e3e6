// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (its shared preferences flags), used only by the library kinds of
// app/callbacks/MultiCallback.java.
package o9;

import java.util.HashMap;

public class s0_2 {
    public final HashMap<String, Boolean> flags = new HashMap<>();

    public void a(String key, boolean value) {
        flags.put(key, value);
    }
}
