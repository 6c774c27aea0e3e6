// Stand-in for a Media3 internal under a minified name (media3-session: a controller task), used
// only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public interface b0_2 {
    void a(s_2 controller, int index) throws android.os.RemoteException;
}
