// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package ul;

/** A class-path resource file system (okio ResourceFileSystem): its class loader and the local file system. */
public class h_2 {
    public static final Object w = "/";

    public ClassLoader t;
    public tl.m_2 u = new tl.m_2();
}
