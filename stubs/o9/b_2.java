// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the contextual trigger updater), used only by the library kinds of
// app/callbacks/MultiCallback.java and app/callbacks/ContentStore.java (the analytics events
// manager: its connector and the registered trigger handle).
package o9;

import java.util.Set;

public class b_2 {
    /** Holds the analytics event names to listen for. */
    public static class Triggers {
        public Set<String> names;

        public void i(Set<String> names) {
            this.names = names;
        }
    }

    public q8.c_2 a = new q8.c_2();
    public Triggers c = new Triggers();
}
