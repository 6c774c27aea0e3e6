// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a runnable that hands a status to a transport's listener),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class d0_2 implements Runnable {
    public final int kind;
    public final Object t;
    public final Object status;

    public d0_2(int kind, Object t, Object status) {
        this.kind = kind;
        this.t = t;
        this.status = status;
    }

    @Override
    public void run() {
        if (t instanceof k1_2 && ((k1_2) t).r != null && status instanceof hf.f1_2) {
            ((k1_2) t).r.d((hf.f1_2) status);
        }
    }
}
