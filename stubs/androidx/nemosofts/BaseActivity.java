// Stand-in for the maker's library androidx.nemosofts (not served): its base activity, written
// from its callers. A screen gives its layout id and finds its views right after super.onCreate.
package androidx.nemosofts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /** The layout that onCreate sets as the content view. */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
