// Stand-in for EmojiCompat's font request loader under a minified name (its lock, callback, font
// fetch and cleanup), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package f1;

public class r_2 {
    /** The load callback: q on success, p on failure. */
    public interface Callback {
        void q(z9.o_2 metadata);

        void p(Throwable error);
    }

    public final Object v = new Object();
    public Callback z;
    public android.content.Context s;
    public o0.i_2 fontInfo = new o0.i_2();
    public boolean cleaned;

    /** The fetched font. */
    public o0.i_2 d() {
        return fontInfo;
    }

    /** Cleans up after a load. */
    public void a() {
        cleaned = true;
    }
}
