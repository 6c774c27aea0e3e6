// Stand-in for a Media3 internal under a minified name (media3-session: a session result code),
// used only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public class t1 {
    public final int resultCode;

    public t1(int resultCode) {
        this.resultCode = resultCode;
    }
}
