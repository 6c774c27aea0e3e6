// Stand-in for a Media3 internal under a minified name (an audio sink with its periodic counter),
// used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package f2;

public class o0_2 {
    /** The part reset once the counter is full. */
    public static class Resettable {
        public int resets;

        public void g() {
            resets++;
        }
    }

    public long a0;
    public final Resettable n = new Resettable();
}
