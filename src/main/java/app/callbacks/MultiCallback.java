/*
 * Bundles many unrelated callback interfaces into one class whose behaviour rests on two
 * constructor values: target, the object each method acts on, and kind, which picks a branch where
 * one method serves several callers. Every method casts target to the type it needs, so a caller
 * must pair the target with the interface method that will actually fire, or a ClassCastException
 * follows. The app-facing handlers cover reading an OpenVPN config, settings value pickers, logout
 * confirmation, opening a saved user entry and rewarded ads; the remaining methods relay calls
 * between other objects.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import app.async.LoginTask;
import dialogs.ConfirmListener;
import app.dialog.LoadingDialog;
import app.dialog.SelectionCallback;
import dialogs.ValueSelectListener;
import model.PlaylistEntry;
import app.iptv.util.PlayerUtils;
import prefs.AppPreferences;
import text.TextFormatter;
import app.users.UserClickListener;
import oblenia.player.R;
import oblenia.player.activity.OpenVPNActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.SettingAutomationActivity;
import oblenia.player.activity.SettingUIActivity;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.ui.VibeUIActivity;
import oblenia.player.utils.helper.AdsHelper;

import java.util.HashSet;
import java.util.Set;

public final class MultiCallback implements ActivityResultCallback, SelectionCallback,
        ValueSelectListener, b3.i_2, t8.e_2,
        ConfirmListener, x1.i_2, y1.s_2,
        OnUserEarnedRewardListener, l4.b0_2,
        l4.g1_2, l4.e1_2, e8.m_2, UserClickListener, t9.a_2 {

    /**
     * kind 2 selects hours in onValueSelected and 1 selects playlist logout in onConfirm; 16 and
     * 21 select branches in i and e, and 15, 22 and 27 select branches in accept. Any other value
     * takes each method's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in whichever method is invoked.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(l4.s_2 controller, int periodIndex) throws RemoteException {
        controller.l(periodIndex, (u1.r0_2) target);
    }

    @Override
    public void onActivityResult(Object o) {
        // Receives an activity result carrying a config file URI; cancelled results and results
        // without data change nothing.
        OpenVPNActivity activity = (OpenVPNActivity) target;
        ActivityResult result = (ActivityResult) o;

        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri uri = intent.getData();
                // Any read failure marks the button red and shows the invalid-file toast;
                // configText keeps its earlier value because the assignment never completes.
                try {
                    activity.configText = activity.readConfigFromUri(uri);
                    activity.fileButton.setBackgroundResource(R.drawable.focused_btn_success);
                    // Posting through the main looper with zero delay shows the toast after this
                    // callback returns. OpenVpnToastTask kind 0 is the success message and kind 1,
                    // below, the invalid-file message.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new OpenVpnToastTask(activity, 0), 0);
                } catch (Exception e) {
                    activity.fileButton.setBackgroundResource(R.drawable.focused_btn_danger);
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new OpenVpnToastTask(activity, 1), 0);
                }
            }
        }
    }

    @Override
    public void onSelected() {
        VibeUIActivity activity = (VibeUIActivity) target;
        // The pager is moved to its first page and then the activity is recreated, rebuilding its
        // views.
        activity.viewPager.setCurrentItem(0);
        activity.recreate();
    }

    @Override
    public Object h(cl.b0_2 container) {
        return FirebaseInAppMessagingDisplayRegistrar
                .a((FirebaseInAppMessagingDisplayRegistrar) target, container);
    }

    @Override
    public void onValueSelected(int selectedValue) {
        // Kind 2 treats target as the automation screen and stores the picked number as update
        // hours; any other kind treats it as the UI screen and stores it as blur radius. Example:
        // picking 6 with kind 2 sets addDataHours to 6 and puts the text TextFormatter builds from
        // 6 and " Hours" on the label.
        if (kind == 2) {
            SettingAutomationActivity activity = (SettingAutomationActivity) target;
            Toasty.makeText(activity, "Changed hours (" + selectedValue + ")", 1);
            activity.addDataHours = selectedValue;
            StringBuilder stringBuilder = new StringBuilder();
            String hoursText = TextFormatter.format(activity.addDataHours, " Hours", stringBuilder);
            activity.autoUpdateText.setText(hoursText);
        } else {
            SettingUIActivity activity = (SettingUIActivity) target;
            Toasty.makeText(activity, "Changed radius (" + selectedValue + ")", 1);
            activity.blurRadius = selectedValue;
            activity.tvBlurRadius.setText(String.valueOf(activity.blurRadius));
        }
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 1:
                PlaylistActivity playlistActivity = (PlaylistActivity) target;
                // On playlist logout the login type becomes "none" and the saved json_playlist
                // entry is cleared before the users list opens.
                playlistActivity.session.setLoginType("none");

                Intent intent = new Intent(playlistActivity, UsersListActivity.class);
                SharedPreferences sp = playlistActivity.getApplicationContext()
                        .getSharedPreferences("APPLICATION_ID_js_nemosofts", Context.MODE_PRIVATE);
                // apply() writes asynchronously, and any exception is swallowed so logout still
                // proceeds.
                try {
                    sp.edit().putString("json_playlist", null).apply();
                } catch (Exception e) {
                    // the stored playlist is left as it is
                }
                // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so Back
                // cannot return to the logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "");

                Toast.makeText(playlistActivity, playlistActivity.getString(R.string.logout_success),
                        Toast.LENGTH_SHORT).show();
                playlistActivity.startActivity(intent);
                playlistActivity.finish();
                break;
            default:
                Activity activity = (Activity) target;
                Intent intent1 = new Intent(activity, UsersListActivity.class);
                AppPreferences appPreferences = new AppPreferences(activity);
                // Only a logged-in user gets the content cache cleared, the session ended, the
                // task cleared and a logout toast. Otherwise the users list opens with from set to
                // "app" and the current task is kept.
                if (appPreferences.isLoggedIn()) {
                    new ContentStore(activity).clearContentCache();
                    appPreferences.logout();
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.putExtra("from", "");

                    Toast.makeText(activity, activity.getString(R.string.logout_success),
                            Toast.LENGTH_SHORT).show();
                } else {
                    intent1.putExtra("from", "app");
                }
                activity.startActivity(intent1);
                activity.finish();
                break;
        }
    }

    @Override
    public long d(long l) {
        b3.w_2 chunkIndex = (b3.w_2) target;
        // Multiplies by chunkIndex.e before dividing by 1,000,000, then passes the result to
        // x1.g0_2.k with bounds 0 and j - 1. Example: l = 2,500,000 and e = 48 give 120, whereas
        // dividing first would give 96.
        long mediaTimeUs = l * chunkIndex.e / 1000000L;
        return x1.g0_2.k(mediaTimeUs, 0L, chunkIndex.j - 1L);
    }

    @Override
    public void i(long presentationTimeUs, x1.u_2 data) {
        switch (kind) {
            // Kind 16 passes the time, data and target's c to b3.b_2.f; every other kind passes
            // the same values to b3.b_2.g.
            case 16:
                b3.b_2.f(presentationTimeUs, data, ((i4.d0_2) target).c);
                break;
            default:
                b3.b_2.g(presentationTimeUs, data, ((i4.d0_2) target).c);
                break;
        }
    }

    @Override
    public Object e(l4.c0_2 controller, l4.t_2 eventTime, int index) {
        switch (kind) {
            // Kind 21 returns controller.l's result. The default branch treats target as another
            // l4.e1_2 and only calls it when controller.j() is false, and it returns k8.w_2.t in
            // either case.
            case 21:
                return controller.l(eventTime, (f8.l0) target);
            default:
                l4.e1_2 theUpComingEvent = (l4.e1_2) target;
                if (!controller.j()) {
                    theUpComingEvent.b(controller.t, eventTime);
                    l4.i1_2.q(controller, eventTime, index,
                            new l4.t1(0));
                }
                return k8.w_2.t;
        }
    }

    @Override
    public void b(l4.m1_2 player, l4.t_2 eventTime) {
        ((x1.i_2) target).accept(player);
    }

    @Override
    public void accept(Object object) {
        switch (kind) {
            // Kind 15 hands target to the accepted object's a, and kind 22 sets target as the
            // accepted object's playback parameters.
            case 15:
                c9.f_2 config = (c9.f_2) this.target;
                ((i2.k) object).a(config);
                break;
            case 22:
                u1.p0_2 params = (u1.p0_2) this.target;
                ((l4.m1_2) object).setPlaybackParameters(params);
                break;
            case 27:
                o9.b_2 trigger = (o9.b_2) this.target;
                la.j_2 supportedApis = (la.j_2) object;
                // Collects every non-empty n().o() string from each condition of each entry in
                // supportedApis.q(); the set collapses duplicates before the values are logged and
                // passed to trigger.c.i.
                Set<String> set = new HashSet<>();
                for (Object supportedApi : supportedApis.q()) {
                    for (e9.j_2 condition : (Iterable<e9.j_2>) ((ka.c_2) supportedApi).t()) {
                        if (!TextUtils.isEmpty(condition.n().o())) {
                            set.add(condition.n().o());
                        }
                    }
                }
                // The size check runs on the deduplicated set, so 60 conditions naming 40 distinct
                // events log no warning.
                if (set.size() > 50) {
                    nl.h_2.r("Too many contextual triggers defined - limiting to 50");
                }
                nl.h_2.q("Updating contextual triggers for the following analytics events: " + set);
                trigger.c.i(set);
                break;
            default:
                o9.t0_2 deviceState = (o9.t0_2) target;
                la.j_2 supportedApis1 = (la.j_2) object;
                o9.s0_2 flagSetter = deviceState.a;
                // Once b is true this whole block is skipped, so the test_device flag is written
                // at most once per state object.
                if (!deviceState.b) {
                    // d only increments while c is true, because && stops at a false c. Example:
                    // with c true and d at 4, this call raises d to 5, clears c and stores
                    // fresh_install as false, and after that d stops changing.
                    if (deviceState.c && (++deviceState.d >= 5)) {
                        deviceState.c = false;
                        flagSetter.a("fresh_install", false);
                    }
                    for (Object supportedApi : supportedApis1.q()) {
                        // break stops at the first entry whose q() is true, so the flag and the
                        // log line are written once.
                        if (((ka.c_2) supportedApi).q()) {
                            deviceState.b = true;
                            flagSetter.a("test_device", true);
                            nl.h_2.r("Setting this device as a test device");
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public Object apply(Object object) {
        e5.r1_2 sourceCompositeKey = (e5.r1_2) target;
        Bitmap bitmap = (Bitmap) object;
        Bitmap result = bitmap;

        // Only bitmaps wider or taller than t are resized; smaller ones pass through unchanged
        // apart from the shared-memory step.
        if (bitmap.getWidth() > sourceCompositeKey.t || bitmap.getHeight() > sourceCompositeKey.t) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Scale to fit within max dimensions while maintaining aspect ratio
            float scale = Math.min((float) sourceCompositeKey.t / width,
                    (float) sourceCompositeKey.t / height);
            // Example: t = 512 and a 2048 x 1024 bitmap give scale min(0.25, 0.5) = 0.25, so the
            // result is 512 x 256. The int cast truncates, so a side can come out a pixel short.
            int targetWidth = (int) (width * scale);
            int targetHeight = (int) (height * scale);
            result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12+, return the bitmap backed by shared memory
            return result.asShared();
        }
        return result;
    }

    @Override
    public void j(t9.b_2 provider) {
        ((o9.h0_2) target).a = provider.get();
    }

    public void openUserItem(int i) {
        Object object = target;
        UsersListActivity activity = (UsersListActivity) object;
        // Indices outside the users list skip to the out-of-bounds toast at the end instead of
        // throwing.
        if (i >= 0 && i < activity.users.size()) {
            // xui and stream entries start a LoginTask with the entry URL and a body built from
            // its username and password, handled with kind 17. Playlist entries start one with the
            // URL and kind 16. Any other type does nothing.
            if (activity.users.get(i).type.equals("xui") || activity.users.get(i).type.equals("stream")) {
                PlaylistEntry playlistEntry = activity.users.get(i);
                // Connectivity is checked before the loading dialog is created, so an offline tap
                // only shows a toast.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                    return;
                }
                LoadingDialog loadingDialog = new LoadingDialog(activity, playlistEntry.name);
                new LoginTask(
                        new m4.LoginResultHandler(activity, loadingDialog, playlistEntry, 17),
                        playlistEntry.url,
                        PlayerUtils.buildCredentialsBody(playlistEntry.username, playlistEntry.password)
                ).execute();
                return;
            }
            if (activity.users.get(i).type.equals("playlist")) {
                String str = activity.users.get(i).name;
                String url = activity.users.get(i).url;

                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                    return;
                }
                LoadingDialog loadingDialog = new LoadingDialog(activity, str);
                new LoginTask(activity, false, url,
                        new m4.LoginResultHandler(
                                activity,
                                loadingDialog,
                                str,
                                16
                        )
                ).execute();
                return;
            }
            return;
        }
        Toasty.makeText(activity, "Position out of bounds: " + i, 0);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        ((AdsHelper) target).rewardEarned = true;
    }
}
