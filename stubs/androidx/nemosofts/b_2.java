// Stand-in for the maker's library androidx.nemosofts (not served): the base activity under its
// minified name, whose screens give the layout id as F(). BaseActivity does the work.
package androidx.nemosofts;

public abstract class b_2 extends BaseActivity {

    public abstract int F();

    @Override
    public int getLayoutId() {
        return F();
    }
}
