// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the display: its service client), used only by the library kinds of
// app/callbacks/ContentStore.java.
package g9;

public class d_2 {
    public f_2 z = new f_2();
}
