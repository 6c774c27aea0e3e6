// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (grpc-okhttp's
// client stream), used only by the library kinds of app/callbacks/ContentStore.java.
package kf;

public class j_2 {
    /** The called method: its full name in d. */
    public static class Method {
        public Object d = "";
    }

    public final Method z = new Method();
    public boolean G;
    public final i_2 D = new i_2();
}
