// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package tl;

import java.util.Map;

/** A zip file system over an archive (okio ZipFileSystem): the archive, its file system, its entries. */
public class i0_2 {
    public final Object zipPath;
    public final m_2 fileSystem;
    public final Map<Object, Object> entries;

    public i0_2(Object zipPath, m_2 fileSystem, Map<Object, Object> entries) {
        this.zipPath = zipPath;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }
}
