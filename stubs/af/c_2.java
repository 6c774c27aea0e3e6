// Stand-in for EmojiCompat's MetadataListReader under a minified name, used only by the library
// kinds of app/dispatch/DispatchRunnable.kt.
package af;

public final class c_2 {
    private c_2() {
    }

    public static Object w(java.nio.ByteBuffer buffer) {
        return buffer;
    }
}
