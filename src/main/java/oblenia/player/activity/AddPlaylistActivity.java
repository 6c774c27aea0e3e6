/*
 * Lets the user add a playlist either by browsing for a file or by typing a URL, switching between
 * the two forms with a radio group. onCreate picks the starting mode (URL on a TV box, browse
 * elsewhere), wires the radios, add button, list button and browse button to
 * AddPlaylistClickListener, and registers a permission-request launcher and an activity-result
 * launcher that report to AddPlaylistResultCallback. selectedPath and browseSelected hold the form
 * state that resetSelection and setBrowseMode update, while setAddingState swaps the add icon and
 * spinner.
 */
package oblenia.player.activity;

import app.dispatch.DispatchRunnable;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.a1;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.AddPlaylistClickListener;
import app.callbacks.AddPlaylistResultCallback;
import app.callbacks.ContentStore;

import app.callbacks.InsetsPaddingListener;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import dialogs.DialogHelper;

import prefs.AppPreferences;

import theme.ThemeUtils;

import window.WindowUtils;

public class AddPlaylistActivity extends BaseActivity {

    public TextView btnBrowse, tvBrowse;
    public EditText nameInput, urlInput;
    /**
     * Path of the chosen file; empty means nothing has been picked, which is the state
     * resetSelection restores.
     */
    public String selectedPath = "";
    /**
     * True while the browse form is shown and false for the URL form; setBrowseMode keeps it in
     * step with the visible section.
     */
    public Boolean browseSelected = Boolean.TRUE;

    public ProgressDialog progressDialog;
    public ContentStore playlistManager;
    public DatabaseHelper fileHelper;
    public AppPreferences prefsHelper;
    public ActivityResultLauncher browseLauncher, pickLauncher;

    /**
     * MIME types used for M3U playlists, including the HLS form application/vnd.apple.mpegurl.
     */
    public static final String[] playlistMimeTypes = {
            "audio/mpegurl",
            "audio/x-mpegurl",
            "application/x-mpegurl",
            "application/vnd.apple.mpegurl"
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),new InsetsPaddingListener(3));

        WindowUtils.setupWindow(this);
        WindowUtils.hideSystemBars(this);
        WindowUtils.adjustSoftInput(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        playlistManager = new ContentStore(this);
        fileHelper = new DatabaseHelper(this);
        prefsHelper = new AppPreferences(this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);
        btnBrowse = findViewById(R.id.btn_browse);
        tvBrowse = findViewById(R.id.tv_browse);

        RadioGroup radioGroup = findViewById(R.id.rg);

        // TV boxes start in URL mode with the name field focused, other devices in browse mode;
        // the radio check and setBrowseMode are set together so the checked button matches the
        // visible form.
        if (DeviceUtils.isTvBox(this)) {
            nameInput.requestFocus();
            radioGroup.check(R.id.rd_2);
            setBrowseMode(false);
        } else {
            radioGroup.check(R.id.rd_1);
            setBrowseMode(true);
        }

        // Every listener gets this activity and an index from 0 to 4 that tells it which control
        // fired.
        findViewById(R.id.rd_1).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(R.id.rd_2).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(R.id.ll_btn_add).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.btn_list_users).setOnClickListener(new AddPlaylistClickListener(this, 3));
        btnBrowse.setOnClickListener(new AddPlaylistClickListener(this, 4));

        // Both launchers are registered here because the activity result API only accepts
        // registration before the activity is started; browseLauncher asks for a permission and
        // pickLauncher starts another activity for a result.
        browseLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new AddPlaylistResultCallback(this, 0));
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddPlaylistResultCallback(this, 1));

        //set Handler Code Here for Back press event of mobile device
        getOnBackPressedDispatcher().addCallback(this, new a1(this, 2));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and passed to DialogHelper.handleBackKey, so the activity does not
        // finish by itself here.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.handleBackKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the selection: the path goes back to empty, the label is blanked and the browse
     * button gets the danger background. The DispatchRunnable is posted with zero delay, so it
     * runs on the main thread after the current message finishes rather than inside this call.
     */
    public final void resetSelection() {
        selectedPath = "";
        tvBrowse.setText("");
        btnBrowse.setBackgroundResource(R.drawable.focused_btn_danger);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 19), 0L);
    }

    /**
     * true restores the add icon, hides the spinner and on a TV box moves focus back to the add
     * button so the remote has a target; false shows the spinner in place of the icon.
     */
    public final void setAddingState(boolean done) {
        if (done) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one section is visible at a time: browse=true shows ll_browse and hides ll_url,
     * false does the reverse.
     */
    public final void setBrowseMode(boolean browse) {
        browseSelected = browse;
        findViewById(R.id.ll_browse).setVisibility(browse ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_url).setVisibility(!browse ? View.VISIBLE : View.GONE);
    }
}
