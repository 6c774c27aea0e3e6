// Stand-in for Kotlin stdlib string helpers under a minified name, used only by the library lambdas
// merged into androidx/lifecycle/q0_2.kt.
package rk;

public final class i_2 {
    private i_2() {
    }

    /** indexOf the string, searching from the index. */
    public static int U(int startIndex, String text, String needle) {
        return text.indexOf(needle, startIndex);
    }
}
