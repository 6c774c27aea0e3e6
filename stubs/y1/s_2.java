// Stand-in for Media3 extractor's SeiReader output consumer under a minified name, used only by the
// library kinds of app/callbacks/MultiCallback.java.
package y1;

public interface s_2 {
    void i(long presentationTimeUs, x1.u_2 data);
}
