// Stand-in for a Kotlin check failure (the library's inlined error()), used only by the library
// kinds of app/iptv/dispatch/TaskDispatcher.java.
package checks;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
