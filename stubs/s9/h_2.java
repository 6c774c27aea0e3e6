// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (a shown message: its campaign), used only by the library kinds of
// app/callbacks/ContentStore.java.
package s9;

public class h_2 {
    /** The campaign metadata: its creative id in u. */
    public static class Campaign {
        public Object u;
    }

    public final Campaign b = new Campaign();
}
