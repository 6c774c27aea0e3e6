// Stand-in for a merged lambda of a library (RxJava, pulled in by Firebase In-App Messaging; not in
// the build) that app/core/utils/Preconditions keeps as a static singleton: only its kind.
package actions;

public final class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
