// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (a message: its trigger conditions and whether it is a test message), used only by the
// library kinds of app/callbacks/MultiCallback.java.
package ka;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<e9.j_2> conditions = new ArrayList<>();
    public boolean testMessage;

    public List<e9.j_2> t() {
        return conditions;
    }

    public boolean q() {
        return testMessage;
    }
}
