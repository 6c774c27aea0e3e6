// Stand-in for okio path helpers under a minified name (Path.get and the zip entry filter), used
// only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package q9;

import java.io.File;

public final class i_2 {
    private i_2() {
    }

    /** The path of a file. */
    public static Object r(File file) {
        return file.getPath();
    }

    /** Whether a zip entry path is kept: not a directory entry. */
    public static boolean o(Object path) {
        return !String.valueOf(path).endsWith("/");
    }
}
