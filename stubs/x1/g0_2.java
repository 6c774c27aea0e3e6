// Stand-in for Media3's Util.constrainValue under a minified name, used only by the library kinds
// of app/callbacks/MultiCallback.java.
package x1;

public final class g0_2 {
    private g0_2() {
    }

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
