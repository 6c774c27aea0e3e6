// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package ul;

/** A zip entry (okio ZipEntry): its path and its local header offset. */
public class j_2 {
    public Object a;
    public long h;
}
