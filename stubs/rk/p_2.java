// Stand-in for Kotlin stdlib string helpers under a minified name, used only by the library lambdas
// merged into androidx/lifecycle/q0_2.kt.
package rk;

public final class p_2 {
    private p_2() {
    }

    /** startsWith, optionally ignoring case. */
    public static boolean L(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
