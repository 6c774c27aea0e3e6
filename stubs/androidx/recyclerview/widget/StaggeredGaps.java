// Stand-in for RecyclerView's StaggeredGridLayoutManager gap-check runnable (the served
// checkForGaps is package-private, so this sits in its package), used only by the library kinds of
// androidx/room/k.kt.
package androidx.recyclerview.widget;

public final class StaggeredGaps {
    private StaggeredGaps() {
    }

    public static boolean check(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}
