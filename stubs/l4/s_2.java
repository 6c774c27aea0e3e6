// Stand-in for a Media3 internal under a minified name (media3-session: a controller stub), used
// only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public class s_2 {
    public Object last;

    public void l(int index, u1.r0_2 value) throws android.os.RemoteException {
        last = value;
    }
}
