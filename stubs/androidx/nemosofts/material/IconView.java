// Stand-in for the maker's library androidx.nemosofts (not served): an icon image view, written
// from its callers (menu icons that take a background and a click listener).
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class IconView extends AppCompatImageView {

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
