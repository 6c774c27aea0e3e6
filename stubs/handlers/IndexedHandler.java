// Stand-in for a merged lambda of a library (RxJava, pulled in by Firebase In-App Messaging; not in
// the build) that app/core/utils/Preconditions keeps as a static singleton: only its kind.
package handlers;

public final class IndexedHandler {
    public final int kind;

    public IndexedHandler(int kind) {
        this.kind = kind;
    }
}
