// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the fetch response: its messages), used only by the library kinds of
// app/callbacks/MultiCallback.java.
package la;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public final List<Object> messages = new ArrayList<>();

    public List<Object> q() {
        return messages;
    }
}
