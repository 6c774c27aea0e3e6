// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (the delayed
// transport's channel state), used only by the library kinds of app/callbacks/ContentStore.java.
package jf;

public class f2_2 {
    /** Counts the transports in use. */
    public static class InUse {
        public final java.util.Set<Object> inUse = new java.util.HashSet<>();

        public void d(Object transport, boolean inUseNow) {
            if (inUseNow) {
                inUse.add(transport);
            } else {
                inUse.remove(transport);
            }
        }
    }

    public final InUse Y = new InUse();
    public Object E = new Object();
}
