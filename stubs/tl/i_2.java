// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar) (also ContentStore and app/player/listeners/DispatchRunnable), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package tl;

/** A byte buffer (okio Buffer): its size in t. */
public class i_2 {
    public long t;

    /** The complete segment byte count ready to write. */
    public long m() {
        return t;
    }
}
