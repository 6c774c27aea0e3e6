// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package ul;

/** A zip end-of-central-directory record (okio EocdRecord): entry count, central directory offset, comment length. */
public class f_2 {
    public final long a;
    public final long b;
    public final int c;

    public f_2(long entryCount, long centralDirectoryOffset, int commentByteCount) {
        this.a = entryCount;
        this.b = centralDirectoryOffset;
        this.c = commentByteCount;
    }
}
