// Stand-in for a Wire/okio proto writer under a minified name (also used by ContentStore.writeTo),
// used only by the library lambdas merged into androidx/lifecycle/q0_2.kt and
// app/callbacks/ContentStore.java: a reverse writer whose bytes fill d from e to the end; a()
// finishes it, and the source a reads them back.
package ze;

public class k {
    /** Reads the written bytes into a buffer, -1 at the end. */
    public class Source {
        private boolean read;

        public long z(long byteCount, tl.i_2 sink) {
            if (read) {
                return -1L;
            }
            read = true;
            int count = d.length - e;
            sink.t += count;
            return count;
        }
    }

    public final Source a = new Source();

    /** Finishes writing. */
    public void a() {
    }

    public Object f;
    public byte[] d = new byte[0];
    public int e;

    /** Makes room for the byte count before the write position. */
    public void b(int byteCount) {
        if (e < byteCount) {
            byte[] bigger = new byte[d.length + byteCount];
            System.arraycopy(d, 0, bigger, byteCount, d.length);
            e += byteCount;
            d = bigger;
        }
    }
}
