package dialogs;

import android.view.View;

/**
 * The second half of a start dialog's icon shake: the icon has turned 10 degrees, it now swings
 * to -10 and comes back to rest. code tells the dialogs apart (0 developer mode, 1 sniffer,
 * 2 maintenance, 12 upgrade); each shakes the same way.
 */
public final class ShakeEndAction implements Runnable {

    public final View view;
    public final int code;

    public ShakeEndAction(View view, int code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void run() {
        view.animate().rotation(-10).setDuration(300)
                .withEndAction(() -> view.animate().rotation(0).setDuration(300));
    }
}
