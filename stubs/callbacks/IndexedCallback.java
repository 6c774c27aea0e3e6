// Stand-in for Firebase In-App Messaging display's dismiss callback (a merged lambda, not in the
// build), used only by the library kinds of androidx/room/k.kt.
package callbacks;

public class IndexedCallback implements Runnable {
    public final Object target;
    public final int kind;
    public boolean ran;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
