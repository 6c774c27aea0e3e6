// Stand-in for Media3 extractor's CEA-608 SEI reader helpers under a minified name, used only by
// the library kinds of app/callbacks/MultiCallback.java.
package b3;

public final class b_2 {
    private b_2() {
    }

    /** Consumes user data SEI messages at the time into the outputs. */
    public static void f(long presentationTimeUs, x1.u_2 data, Object outputs) {
        data.position = data.limit;
    }

    /** Consumes SEI messages at the time into the outputs. */
    public static void g(long presentationTimeUs, x1.u_2 data, Object outputs) {
        data.position = data.limit;
    }
}
