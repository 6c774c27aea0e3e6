package dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler of the app's dialog buttons; kind picks the button. Kinds 18 and 19 are the
 * home menu dialog's close button and its outer area (VibeMenuClickListener): both close it.
 * Kinds 0 to 5 are the close and cancel buttons of DialogActivity's blocking start dialogs
 * (developer mode, sniffer, maintenance): the dialog closes and so does the app. Kind 6 is the
 * upgrade dialog's "do it now": the app's page in the store, or on the web without a store app.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public DialogClickListener(int kind) {
        this(null, kind);
    }

    public DialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18:
            case 19:
                DialogHelper.dismiss();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                DialogHelper.dismiss();
                activity.finish();
                break;
            case 6: {
                String id = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                }
                break;
            }
            default:
                break;
        }
    }
}
