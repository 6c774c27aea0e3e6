// Stand-in for EmojiCompat's MetadataRepo under a minified name (its typeface and metadata; w is
// what a deferred step posts through), used only by the library kinds of
// app/dispatch/DispatchRunnable.kt.
package z9;

public class o_2 {
    public final android.graphics.Typeface typeface;
    public final Object metadata;
    public Object w;

    public o_2(android.graphics.Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
