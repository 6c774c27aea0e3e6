// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the test device state), used only by the library kinds of
// app/callbacks/MultiCallback.java.
package o9;

public class t0_2 {
    public s0_2 a = new s0_2();
    public boolean b;
    public boolean c = true;
    public int d;
}
