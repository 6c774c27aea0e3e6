// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package tl;

/** The local file system (okio FileSystem.SYSTEM): opens a file read-only. */
public class m_2 {
    public l_2 E(Object path) {
        return new l_2(new java.io.File(path.toString()));
    }
}
