package dialogs;

import android.app.Dialog;
import android.content.Context;

/** The parental lock dialog that DialogHelper shows before adult content. */
public class AdultLockDialog extends Dialog {

    public AdultLockDialog(Context context) {
        super(context);
    }
}
