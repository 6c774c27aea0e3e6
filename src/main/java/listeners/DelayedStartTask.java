package listeners;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.ChristmasActivity;

/**
 * Start-up steps of the Christmas home, posted after onCreate: kind 0 applies the snowfall
 * setting, kind 1 shows the start-up dialog.
 */
public final class DelayedStartTask implements Runnable {

    public final ChristmasActivity activity;
    public final int kind;

    public DelayedStartTask(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            activity.updateSnowFall();
        } else {
            DialogHelper.show(activity);
        }
    }
}
