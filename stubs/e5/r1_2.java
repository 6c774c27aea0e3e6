// Stand-in for a Glide internal under a minified name (the decode size limit), used only by the
// library kinds of app/callbacks/MultiCallback.java.
package e5;

public class r1_2 {
    public int t;
}
