// Stand-in for a Media3 internal under a minified name (the audio session update posted to the
// player's listeners), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package x1;

public class b_2 implements Runnable {
    public final Object state;
    public final int sessionId;
    public final int kind;

    public b_2(Object state, int sessionId, int kind) {
        this.state = state;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
