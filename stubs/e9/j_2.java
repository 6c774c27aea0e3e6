// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (a trigger condition: its event), used only by the library kinds of
// app/callbacks/MultiCallback.java.
package e9;

public class j_2 {
    /** The analytics event a condition names. */
    public static class Event {
        public String name = "";

        public String o() {
            return name;
        }
    }

    public final Event event = new Event();

    public Event n() {
        return event;
    }
}
