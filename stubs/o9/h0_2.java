// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (a holder set from a provider), used only by the library kinds of
// app/callbacks/MultiCallback.java.
package o9;

public class h0_2 {
    public Object a;
}
