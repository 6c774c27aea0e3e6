// Stand-in for the maker's library androidx.nemosofts (not served): the click listener of
// ProgressBarView's verify dialog, written from its caller: kind 0 is the close icon, 1 the
// cancel button.
package androidx.nemosofts.material;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final ProgressBarView view;
    public final int kind;

    public DialogClickListener(ProgressBarView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ProgressBarView.onCloseClick(view, v);
        } else {
            ProgressBarView.onCancelClick(view, v);
        }
    }
}
