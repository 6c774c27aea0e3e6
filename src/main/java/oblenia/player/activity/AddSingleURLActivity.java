/*
 * Form for adding a single stream by name and URL, shown in landscape and full screen. The add
 * button and the list button route through AddSingleUrlClickListener with indices 0 and 1, and
 * showAddProgress swaps the add icon for a spinner while work runs. The DatabaseHelper opened in
 * onCreate is closed in onDestroy.
 */
package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import callbacks.AddSingleUrlClickListener;
import callbacks.AddSingleUrlRunnable;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import dialogs.DialogHelper;

import prefs.AppPreferences;

import theme.ThemeUtils;

import app.callbacks.InsetsPaddingListener;

import window.WindowUtils;

public class AddSingleURLActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public EditText nameInput, urlInput;

    public ProgressDialog progressDialog;
    public AppPreferences prefsHelper;
    public DatabaseHelper fileHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),new InsetsPaddingListener(4));

        WindowUtils.setupWindow(this);
        WindowUtils.hideSystemBars(this);
        WindowUtils.adjustSoftInput(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        prefsHelper = new AppPreferences(this);
        fileHelper = new DatabaseHelper(this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);

        findViewById(R.id.ll_btn_add).setOnClickListener(new AddSingleUrlClickListener(this, 0));
        findViewById(R.id.btn_list_single).setOnClickListener(new AddSingleUrlClickListener(this, 1));

        // On a TV box the list button is kept out of touch-mode focus and the name field takes
        // focus, so the remote starts on the first input.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_list_single).setFocusableInTouchMode(false);
            nameInput.requestFocus();
        }

        //set Handler Code Here for Back press event of mobile device
        getOnBackPressedDispatcher().addCallback(this, new a1(this, 3));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and sent to DialogHelper.handleBackKey instead of finishing directly;
        // other keys go to the base class.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.handleBackKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // The helper is closed before super.onDestroy, and any exception is dropped so teardown
        // always reaches the base class.
        try {
            fileHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Static, so a caller holding only the activity can drive its progress state. hide=false shows
     * the spinner at once; hide=true changes no views here but posts AddSingleUrlRunnable to the
     * main thread to run 400 ms later.
     */
    public static void showAddProgress(AddSingleURLActivity addSingleURLActivity, boolean hide) {
        if (!hide) {
            addSingleURLActivity.findViewById(R.id.iv_add).setVisibility(View.GONE);
            addSingleURLActivity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new AddSingleUrlRunnable(addSingleURLActivity, 0), 400L);
        }
    }
}
