/*
 * Runs work that callers post for later, with kind choosing what target is cast to and which
 * branch runs. The branches for playback, the speed test and dialogs check isFinishing first, so
 * nothing is played or shown on a closing screen; branches 7 to 16 skip that check. Kind 8
 * finishes the save sequence begun by ClickActionListener kind 0. Other branches open the database
 * once to see whether it can be written, finish a pending action request, notify a listener,
 * refresh a player controller, or resume a paused playback.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import fr.bmartel.speedtest.SpeedTestSocket;

import actions.ActionRequest;
import actions.ResultListener;

import oblenia.player.R;
import oblenia.player.activity.MultipleScreenActivity;
import oblenia.player.activity.MyApplication;
import oblenia.player.activity.NetworkSpeedActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.RadioActivity;
import oblenia.player.activity.SettingAutomationActivity;
import oblenia.player.activity.SettingDownloadActivity;
import oblenia.player.activity.SettingFormatActivity;
import oblenia.player.activity.SettingGeneralActivity;
import oblenia.player.activity.SettingMultiScreenActivity;
import oblenia.player.activity.SettingPlayerActivity;
import oblenia.player.activity.SettingTimeFormatActivity;
import oblenia.player.activity.SettingUIActivity;
import oblenia.player.activity.SingleStreamActivity;
import oblenia.player.activity.ui.BlackPantherActivity;
import oblenia.player.activity.ui.GlossyActivity;
import oblenia.player.activity.ui.HalloweenActivity;
import oblenia.player.activity.ui.OneUIActivity;
import oblenia.player.activity.ui.PlayBoxActivity;
import oblenia.player.activity.ui.RamadanActivity;
import oblenia.player.activity.ui.SportsActivity;
import oblenia.player.activity.ui.VUIActivity;
import oblenia.player.utils.helper.DatabaseHelper;

import session.SessionState;
import dialogs.DialogHelper;
import playback.PlaybackSession;
import state.PlayerState;

public final class DelayedActionRunnable implements Runnable {

    /**
     * Picks the branch in run; values above 28 all fall to the default session branch.
     */
    public final int kind;
    public final Object target;

    public DelayedActionRunnable(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // For kinds 0 to 2 the target is the MultiScreenPlayerListener of the screen, not
                // the activity itself.
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                // The stream field is read when the runnable runs, not when it was posted, so the
                // stream most recently assigned to that screen is the one played.
                if (!activity.isFinishing())
                    activity.playOne(activity.streamOne);
                break;
            }
            case 1: {
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                if (!activity.isFinishing())
                    activity.playTwo(activity.streamTwo);
                break;
            }
            case 2: {
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                if (!activity.isFinishing())
                    activity.playThree(activity.streamThree);
                break;
            }
            case 3: {
                MyApplication app = (MyApplication) target;
                try {
                    // Asking for a writable database makes the helper create or upgrade it now,
                    // and close releases the handle straight away.
                    DatabaseHelper db = new DatabaseHelper(app.getApplicationContext());
                    db.getWritableDatabase();
                    db.close();
                    // Success only sets databaseReady and failure only clears databaseHealthy;
                    // neither path resets the other flag, so a failed run leaves databaseReady as
                    // it was.
                    app.databaseReady.set(true);
                } catch (Exception e) {
                    app.databaseHealthy.set(false);
                }
                break;
            }
            case 4: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) target;
                if (activity.isFinishing()) break;
                // Without a connection the test is not started, and status 5 is set instead of 3.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                    activity.setStatus(5);
                } else {
                    // The task is built once per activity and then reused; every run starts a
                    // new download of the test file.
                    if (activity.downloadTask == null) {
                        SpeedTestSocket task = new SpeedTestSocket();
                        activity.downloadTask = task;
                        // The listener is attached only when the task is first built, so it stays
                        // the activity's speedListener for as long as the task lives.
                        task.addSpeedTestListener(activity.speedListener);
                    }
                    activity.progressView.setVisibility(View.VISIBLE);
                    activity.statusView.setVisibility(View.VISIBLE);
                    activity.setStatus(3);
                    SpeedTestSocket task = activity.downloadTask;
                    // The URL is read from the speed_test_url preference on every run, so a
                    // changed setting applies to the next test without rebuilding the task; the
                    // default is used when the key is missing.
                    task.startDownload(new prefs.AppPreferences(activity).sharedPreferences.getString("speed_test_url", "https://files.example/uploads/1Mo.dat"));
                }
                break;
            }
            case 5: {
                ((LinearLayout) target).requestFocus();
                break;
            }
            case 6: {
                PlaylistActivity activity = (PlaylistActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 7: {
                RadioActivity activity = (RadioActivity) target;
                // Every run creates and starts a new RadioLoadTask for the categories.
                new RadioLoadTask(activity, 0).execute();
                break;
            }
            case 8: {
                // Reverses the views switched by ClickActionListener kind 0, showing the save
                // label and hiding the progress bar, then shows a toast; kinds 9 to 12 and 14 to
                // 16 do the same for their own settings screens.
                SettingAutomationActivity activity = (SettingAutomationActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 9: {
                SettingDownloadActivity activity = (SettingDownloadActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 10: {
                SettingFormatActivity activity = (SettingFormatActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 11: {
                SettingGeneralActivity activity = (SettingGeneralActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 12: {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 13: {
                // For kind 13 the activity is the holder of the multi-screen ContentStore (kind 1).
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) ((ContentStore) target).holder;
                activity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(activity, "Changed screen", 1);
                // The screen image is refreshed after the select label is restored and the toast
                // is shown.
                activity.updateScreenImage();
                break;
            }
            case 14: {
                SettingPlayerActivity activity = (SettingPlayerActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 15: {
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 16: {
                SettingUIActivity activity = (SettingUIActivity) target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
                break;
            }
            case 17: {
                SingleStreamActivity activity = (SingleStreamActivity) target;
                // Kinds 17 to 25 repeat kind 6 for other screens, showing the DialogHelper dialog
                // only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 18: {
                BlackPantherActivity activity = (BlackPantherActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 19: {
                GlossyActivity activity = (GlossyActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 20: {
                HalloweenActivity activity = (HalloweenActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 21: {
                OneUIActivity activity = (OneUIActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 22: {
                PlayBoxActivity activity = (PlayBoxActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 23: {
                RamadanActivity activity = (RamadanActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 24: {
                SportsActivity activity = (SportsActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 25: {
                VUIActivity activity = (VUIActivity) target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
                break;
            }
            case 26: {
                ActionRequest r = (ActionRequest) target;
                // The done flag lets this branch act only once per request. It is set after the
                // callback and the removal, so if the callback throws, done stays false and the
                // request stays in owner.requests.
                if (!r.done) {
                    // A null callback is skipped, but the request is still removed and marked
                    // done.
                    if (r.callback != null) r.callback.onAction(r.payload);
                    r.owner.requests.remove(r);
                    r.done = true;
                }
                break;
            }
            case 27: {
                ((ResultListener) target).onResult(null);
                break;
            }
            case 28: {
                ((PlayerController) target).update();
                break;
            }
            default: {
                SessionState session = (SessionState) target;
                PlaybackSession currentPlayback = session.playback;
                // Resume is called only when a playback exists and its state is neither released
                // nor ended; pending is cleared in every case, even when nothing resumes.
                if (currentPlayback != null &&
                        (!((PlayerState)currentPlayback.state).released && !((PlayerState)currentPlayback.state).ended)) {
                    currentPlayback.resume();
                }
                session.pending = null;
                break;
            }
        }
    }
}
