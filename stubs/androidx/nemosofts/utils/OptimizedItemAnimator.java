// Stand-in for the maker's library androidx.nemosofts (not served): the item animator of the
// paged lists, written from its callers; no cross-fade when an item changes.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class OptimizedItemAnimator extends DefaultItemAnimator {

    public static RecyclerView.ItemAnimator create() {
        OptimizedItemAnimator animator = new OptimizedItemAnimator();
        animator.setSupportsChangeAnimations(false);
        return animator;
    }
}
