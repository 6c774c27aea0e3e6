// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the impression listener), used only by the library kinds of
// app/callbacks/ContentStore.java.
package f2;

public class f_2 {
    public int impressions;

    public void b() {
        impressions++;
    }
}
