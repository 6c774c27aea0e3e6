/*
 * Text view that, when a text appearance is applied, also applies that appearance's line height if
 * the theme allows it.
 */
package app.ui.lineheight;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import oblenia.player.R;

import j7.Styleables;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Returns the first non-negative pixel size among the given indices; values that point to a theme attribute are resolved through the theme.
    public static int resolveDimension(Context context, TypedArray array, int... indices) {
        int size = -1;
        // Stops at the first index that gives a size of 0 or more; -1 means none did.
        for (int position = 0; position < indices.length && size < 0; position++) {
            int index = indices[position];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE; data then holds the attribute id, which is
            // looked up in a one-entry array from the theme.
            if (array.getValue(index, typedValue) && typedValue.type == 2) {
                TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = themeAttributes.getDimensionPixelSize(0, -1);
                themeAttributes.recycle();
            } else {
                size = array.getDimensionPixelSize(index, -1);
            }
        }
        return size;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The check defaults to true when the theme does not set the attribute, so line height is
        // applied unless it is turned off.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
            // Index 2 is tried before index 4, and the array is recycled before the result is
            // used.
            int lineHeight = resolveDimension(getContext(), obtainStyledAttributes, 2, 4);
            obtainStyledAttributes.recycle();
            // -1 means no entry gave a size, and the current line height stays.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
