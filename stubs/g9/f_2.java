// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the display service client: the shown message and the impression callback), used only by
// the library kinds of app/callbacks/ContentStore.java.
package g9;

public class f_2 {
    public s9.h_2 B;
    public Object C;
}
