/*
 * Maps each button on the playlist home screen to a destination by action code. Code 0 opens
 * notifications, 1 downloads, 2 the reload dialog, 3 settings, 4 multi-screen, 5 live TV, and any
 * other value movies. Live TV and movies both get pageType "playlist", which LiveTvInitTask turns
 * into BackgroundTask code 4. Apart from the dialog, each click only starts an activity and leaves
 * this one open.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.DownloadActivity;
import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.MultipleScreenActivity;
import oblenia.player.activity.NotificationsActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.SettingActivity;

public final class PlaylistClickListener implements View.OnClickListener {
    private final int action;
    private final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
                return;
            case 2:
                // The reload dialog reports the chosen hours to MultiCallback, built with
                // action 1.
                DialogHelper.showReloadDialog(this.activity, new MultiCallback(this.activity, 1));
                return;

            case 3:
                this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
                return;

            case 4:
                this.activity.startActivity(new Intent(this.activity, MultipleScreenActivity.class));
                return;

            case 5:
                // The extra key matches the pageType field that LiveTvActivity uses for its
                // loading choices.
                Intent intent = new Intent(activity, LiveTvActivity.class);
                intent.putExtra("pageType", "playlist");
                activity.startActivity(intent);
                return;

            default:
                // Every action code not listed above lands here, so an unknown code opens the
                // movie list.
                Intent intent1 = new Intent(activity, MovieActivity.class);
                intent1.putExtra("pageType", "playlist");
                activity.startActivity(intent1);
        }
    }
}
