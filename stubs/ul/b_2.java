// Stand-in for an okio internal under a minified name (its members are internal or private in the
// served jar), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package ul;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Zip reading helpers (okio ZipFiles). */
public final class b_2 {
    private b_2() {
    }

    /** "0x" and the value in hex. */
    public static String c(int value) {
        return "0x" + Integer.toHexString(value);
    }

    /** Reads one central directory entry: signature, then the fields up to the name. */
    public static j_2 d(tl.z_2 source) throws IOException {
        int signature = source.n();
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + c(33639248) + " but was " + c(signature));
        }
        source.skip(24L);
        int nameSize = source.w() & 0xffff;
        int extraSize = source.w() & 0xffff;
        int commentSize = source.w() & 0xffff;
        source.skip(8L);
        j_2 entry = new j_2();
        entry.h = source.n() & 0xffffffffL;
        source.skip((long) nameSize + extraSize + commentSize);
        entry.a = "entry@" + entry.h;
        return entry;
    }

    /** The entries by path. */
    public static Map<Object, Object> b(List<j_2> entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (j_2 entry : entries) {
            map.put(entry.a, entry);
        }
        return map;
    }
}
