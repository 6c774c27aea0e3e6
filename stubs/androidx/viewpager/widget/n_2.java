// Stand-in for the ViewPager end-scroll runnable target under a minified name (the served members
// are package-private), used only by the library kinds of androidx/room/k.kt.
package androidx.viewpager.widget;

public class n_2 {
    public int scrollState;
    public int populateCount;

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void populate() {
        populateCount++;
    }
}
