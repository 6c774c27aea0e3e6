package m4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import app.async.LoginTask;
import app.callbacks.ContentStore;
import app.iptv.util.PlayerUtils;
import app.model.ActivationCode;
import callbacks.ResultCallback;
import listeners.LoginListener;
import model.PlaylistEntry;
import models.ItemDetails;
import models.ItemInfo;
import oblenia.player.R;
import oblenia.player.activity.DataSyncActivity;
import oblenia.player.activity.PlaylistActivity;
import oblenia.player.activity.SignInActivity;
import oblenia.player.activity.TrialAccountActivity;
import oblenia.player.utils.helper.DatabaseHelper;
import prefs.AppPreferences;

/**
 * The result of a sign-in (LoginTask), by kind:
 * 26 an activation code (SignInCodeActivity) and 27 a device account (SignInDeviceActivity), each
 * an ActivationCode signed in on its Xtream server;
 * 17 a saved Xtream or 1-stream user (UsersListActivity, PlaylistEntry) and 16 a saved M3U
 * playlist (its name), each behind a LoadingDialog;
 * 2 the trial account that the backend hands out (TrialAccountActivity), then signed in as 26;
 * any kind with a PlaylistEntry (the sign-in form, SignInActivity) signs that account in.
 * A signed-in account is saved (login data, the user entry, login_type) and the content sync
 * opens; a loaded playlist is stored and the playlist home opens. Otherwise a message shows.
 * 23 writes a download (DispatchRunnable 22): owner is the DownloadService, data the queued task
 * (s item, t url, u title, v local path). The body is written AES/CTR encrypted with the key and
 * IV that ExoPlayerActivity's download mode decrypts with, progress going to the service through
 * a ProgressClock; the service hears the end on the main thread (downloadEnded).
 */
public final class LoginResultHandler implements ResultCallback, LoginListener, okhttp3.Callback {
    public final Object owner;
    public final Object data;
    public final int kind;
    public final boolean stream;
    public final Dialog dialog;

    public LoginResultHandler(Object owner, Object data, int kind, boolean stream) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
        this.stream = stream;
        this.dialog = null;
    }

    public LoginResultHandler(Activity activity, Dialog dialog, Object entry, int kind) {
        this.owner = activity;
        this.data = entry;
        this.kind = kind;
        this.stream = entry instanceof PlaylistEntry && "stream".equals(((PlaylistEntry) entry).type);
        this.dialog = dialog;
        dialog.show();
    }

    public LoginResultHandler(Object owner, int kind) {
        this(owner, null, kind, false);
    }

    @Override
    public void onStart() {
        if (kind == 2) {
            ((TrialAccountActivity) owner).progressDialog.show();
        }
    }

    @Override
    public void onResult(String status, ItemInfo userInfo, ItemDetails serverInfo, String message) {
        Activity activity = (Activity) owner;
        if (activity.isFinishing()) {
            return;
        }
        dismiss();
        if (!"1".equals(status)) {
            // A refused account has its user_info; no answer at all means no server.
            String text = message != null && !message.isEmpty() ? message
                    : activity.getString(userInfo != null ? R.string.err_login_failed : R.string.err_server_not_connected);
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            return;
        }
        String name, url, username, password;
        if (data instanceof PlaylistEntry) {
            PlaylistEntry entry = (PlaylistEntry) data;
            name = entry.name;
            url = entry.url;
            username = entry.username;
            password = entry.password;
        } else {
            ActivationCode code = (ActivationCode) data;
            name = code.username;
            url = code.url;
            username = code.username;
            password = code.password;
        }
        AppPreferences prefs = new AppPreferences(activity);
        prefs.setLoginData(name, url, username, password);
        prefs.setLoginDetails(userInfo, serverInfo);
        SharedPreferences.Editor editor = prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
        DatabaseHelper db = new DatabaseHelper(activity);
        prefs.setUserData(db.encodeEntry(new PlaylistEntry("", name, username, password, url, stream ? "stream" : "xui")));
        prefs.setLoginType(stream ? "stream" : "one_ui");
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        open(activity, DataSyncActivity.class);
    }

    @Override
    public void onLoginResult(String status, String message, ArrayList items) {
        Activity activity = (Activity) owner;
        if (activity.isFinishing()) {
            return;
        }
        dismiss();
        if (kind == 2) {
            // The backend's answer: "1" with the trial account, which then signs in.
            if ("1".equals(status) && !items.isEmpty()) {
                ActivationCode account = (ActivationCode) items.get(0);
                new LoginTask(new LoginResultHandler(activity, account, 26, false), account.url,
                        PlayerUtils.buildCredentialsBody(account.username, account.password)).execute();
            } else {
                showMessage(activity, message);
            }
            return;
        }
        if (!"1".equals(status)) {
            showMessage(activity, message);
            return;
        }
        if (items.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT).show();
            return;
        }
        String name = (String) data;
        new ContentStore(activity).setString("json_playlist", new GsonBuilder().disableHtmlEscaping().create().toJson(items));
        AppPreferences prefs = new AppPreferences(activity);
        prefs.setLoginType("playlist");
        prefs.setPlaylistName(name);
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        open(activity, PlaylistActivity.class);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The sign-in form gets its add button back (SignInClickListener showed its spinner).
        if (owner instanceof SignInActivity) {
            ((SignInActivity) owner).setAddLoading(true);
        }
        if (kind == 2 && ((TrialAccountActivity) owner).progressDialog.isShowing()) {
            ((TrialAccountActivity) owner).progressDialog.dismiss();
        }
    }

    private static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message != null && !message.isEmpty() ? message
                : activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
    }

    // The home opens as the only screen of the task.
    private static void open(Activity activity, Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(okhttp3.Call call, java.io.IOException e) {
        downloadEnded(false);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        oblenia.player.activity.DownloadService service = (oblenia.player.activity.DownloadService) owner;
        cl.b0_2 task = (cl.b0_2) data;
        boolean done = false;
        try (okhttp3.ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                java.io.File file = new java.io.File((String) task.v);
                file.getParentFile().mkdirs();
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                        new javax.crypto.spec.SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES"),
                        new javax.crypto.spec.IvParameterSpec("nstencryptiv1234".getBytes()));
                app.callbacks.ProgressClock clock = new app.callbacks.ProgressClock();
                clock.target = service;
                long total = body.contentLength();
                long written = 0;
                try (java.io.InputStream in = body.byteStream();
                     java.io.OutputStream out = new javax.crypto.CipherOutputStream(new java.io.FileOutputStream(file), cipher)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (Boolean.TRUE.equals(service.isCancelled)) {
                            throw new java.io.IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        written += n;
                        clock.onProgress(written, total, total > 0 ? (float) written / total : 0f);
                    }
                }
                done = !Boolean.TRUE.equals(service.isCancelled);
            }
        } catch (Exception e) {
            done = false;
        }
        downloadEnded(done);
    }

    private void downloadEnded(boolean done) {
        oblenia.player.activity.DownloadService service = (oblenia.player.activity.DownloadService) owner;
        model.DownloadItem item = (model.DownloadItem) ((cl.b0_2) data).s;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> service.downloadEnded(item, done));
    }
}
