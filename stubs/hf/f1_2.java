// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (Status: a code and its description),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package hf;

public class f1_2 {
    /** The UNAVAILABLE status. */
    public static final f1_2 m = new f1_2(14, null);
    public final int code;
    public final String description;

    public f1_2(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** This status with the description. */
    public f1_2 h(String text) {
        return new f1_2(code, text);
    }
}
