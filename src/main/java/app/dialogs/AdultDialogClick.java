package app.dialogs;

import android.view.View;

/**
 * The close (kind 0) and cancel (kind 1) buttons of the parental-control password dialog: both
 * dismiss it without saving.
 */
public final class AdultDialogClick implements View.OnClickListener {
    public final AdultDialogState state;
    public final int kind;

    public AdultDialogClick(AdultDialogState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (state.dialog != null && state.dialog.isShowing()) {
            state.dialog.dismiss();
        }
    }
}
