/*
 * Launch screen that, based on the "from" intent extra, either shows one of four blocking alert
 * dialogs or waits and forwards the user according to the saved login type. onCreate prepares the
 * landscape themed screen and then dispatches. Every dialog branch reuses the single static
 * DialogHelper.dialog slot, so showing one always dismisses whatever that slot held before. When
 * no dialog case matches, navigateOnLaunch reads private SharedPreferences and either posts a
 * DelayedStart to the main looper after 2000 ms or jumps straight to login. startSelectPlayer is a
 * static exit that opens SelectPlayerActivity and closes this screen.
 */
package oblenia.player.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.decoder.mpegh.TargetCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import storage.DateStateStore;

import navigation.DelayedStart;

import oblenia.player.R;

import dialogs.DialogButtonListener;
import dialogs.DialogClickListener;
import dialogs.DialogHelper;
import dialogs.ShakeEndAction;

import theme.ThemeUtils;

import prefs.AppPreferences;

import insets.ViewInsets;

import window.WindowUtils;

public class DialogActivity extends BaseActivity {

    /**
     * Public constant, set to 0 in the static initializer below rather than in this declaration.
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Chooses the next screen from the stored "login_type" string, which defaults to "none" when
     * missing. Every path except the login jump posts a DelayedStart to the main looper after 2000
     * ms, so the launch screen stays visible for two seconds first. For example, a fresh install
     * with no stored type falls to the final else and posts DelayedStart with code 1.
     */
    public final void navigateOnLaunch() {
       new AppPreferences(DialogActivity.this, 6);

        SharedPreferences mPrefs = getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        mPrefs.edit();
        // "single_stream" is the only type that posts DelayedStart with code 0; all other delayed
        // paths use code 1.
        if (mPrefs.getString("login_type", "none").equals("single_stream")) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedStart(this, 0),
                    2000
            );
        } else if (mPrefs.getString("login_type", "none").equals("one_ui") || mPrefs.getString("login_type", "none").equals("stream")) {
            // For "one_ui" or "stream", the "first_open" flag is read with a true default, so an
            // unset flag takes the delayed code 1 path.
            if (DateStateStore.getBoolean(mPrefs,"first_open", true, Boolean.TRUE)) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DelayedStart(this, 1),
                        2000
                );
            } else {
                // After the first open, "autologin" is read with a false default; only a stored
                // true skips the login screen.
                if (DateStateStore.getBoolean(mPrefs,"autologin", false, Boolean.FALSE)) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new DelayedStart(this, 1),
                            2000
                    );
                } else {
                    // Goes to login at once, with no 2000 ms delay, unlike every other branch.
                    ThemeUtils.navigateToLogin(this);
                }
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedStart(this, 1),
                    2000
            );
        }
    }

    /**
     * Static so callers holding only the activity can leave it. CLEAR_TOP removes activities above
     * an existing SelectPlayerActivity in the task. The empty "from" extra is set for the target
     * to read. finish() keeps this launch screen off the back stack.
     */
    public static void startSelectPlayer(DialogActivity activity) {
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base class's onCreate runs, so the screen is already
        // landscape when the base class sets it up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        // These lookups expect the content view, presumably from getLayoutId, to have been set
        // during super.onCreate.
        View mContentView = findViewById(R.id.theme_bg);
        // Pads the root view for system bar insets; the 12 is a mode passed through to
        // InsetsPaddingListener.
        ViewInsets.setInsetsListener(mContentView, new InsetsPaddingListener(12));
        WindowUtils.applyStatusBar(this);
        WindowUtils.applyNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        // Shows the localized version label followed by a fixed version number, colored with the
        // theme's subtitle color.
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setTextColor(ColorUtils.colorTitleSub(this));
        tv_version.setText(getString(R.string.version) + " 6.4.0");

        // The launching intent must carry a "from" extra: switching on a null String throws
        // NullPointerException. Any value other than the four cases, including the empty string
        // startSelectPlayer sends, runs navigateOnLaunch.
        switch (getIntent().getStringExtra("from")) {
            case "maintenance":
                // Skips the dialog if the activity is already finishing, since a window cannot be
                // added for an activity that is going away.
                if (!isFinishing()) {
                    // DialogHelper.dialog is shared static state. An older dialog is dismissed and
                    // cleared before the new one replaces it, so at most one is shown through this
                    // slot.
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismiss();
                        DialogHelper.dialog = null;
                    }
                    DialogHelper.dialog = new Dialog(DialogActivity.this);
                    // The no-title feature has to be requested before setContentView, because
                    // Android rejects window features requested after content is added.
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.dialog_app);

                    ImageView mIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                    mIcon.setImageResource(R.drawable.ic_error);
                    // Tilts the error icon 10 degrees over 300 ms, then hands it to ShakeEndAction
                    // with code 2. Each case passes its own code: maintenance 2, developer 0, vpn
                    // 1, upgrade 12.
                    mIcon.animate().rotation(10).setDuration(300)
                            .withEndAction(new ShakeEndAction(mIcon, 2));

                    TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                    tv_dialog_title.setText(R.string.maintenance);
                    TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                    tv_dialog_msg.setText(R.string.we_are_performing_scheduled);

                    TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                    tv_dialog_title_sub.setVisibility(View.VISIBLE);
                    tv_dialog_title_sub.setText(R.string.temporarily_down_for_maintenance);

                    // Close and cancel get DialogClickListener codes 4 and 5 here; the other
                    // branches use 0/1, 2/3, and 6 for the upgrade confirm button.
                    DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 4));

                    TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                    tv_dialog_no.setText(R.string.cancel);
                    tv_dialog_no.setOnClickListener(new DialogClickListener(this, 5));

                    TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
                    // This dialog offers no confirm action, so the yes button and its separator
                    // bar are hidden and only close and cancel remain.
                    tv_dialog_yes.setVisibility(View.GONE);

                    DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                    DateStateStore.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
                    // The window animation style is set on the window attributes before show(), so
                    // it applies when the dialog opens.
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();

                    // Width is made full-screen and height wraps content once the dialog is shown.
                    Window window = DialogHelper.dialog.getWindow();
                    if(window!=null){
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case "developer":
                if (!isFinishing()) {
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismiss();
                        DialogHelper.dialog = null;
                    }
                    DialogHelper.dialog = new Dialog(DialogActivity.this);
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.dialog_app);

                    ImageView mIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                    mIcon.setImageResource(R.drawable.ic_error);
                    // Same dialog build as maintenance, with developer-mode texts and
                    // ShakeEndAction code 0.
                    mIcon.animate().rotation(10).setDuration(300)
                            .withEndAction(new ShakeEndAction(mIcon, 0));

                    TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                    tv_dialog_title.setText(R.string.developer_mode);
                    TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                    tv_dialog_msg.setText(R.string.turn_off_developer_mode);

                    TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                    tv_dialog_title_sub.setVisibility(View.VISIBLE);
                    tv_dialog_title_sub.setText(R.string.developer_mode);

                    // Developer branch uses DialogClickListener codes 0 for close and 1 for the
                    // try-again-later button.
                    DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 0));

                    TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                    tv_dialog_no.setText(R.string.try_again_later);
                    tv_dialog_no.setOnClickListener(new DialogClickListener(this, 1));

                    TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
                    tv_dialog_yes.setVisibility(View.GONE);

                    DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                    DateStateStore.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();

                    Window window = DialogHelper.dialog.getWindow();
                    if(window!=null){
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case "vpn":
                if (!isFinishing()) {
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismiss();
                        DialogHelper.dialog = null;
                    }
                    // Same build again with sniffing-detected texts, shake code 1, and listener
                    // codes 2 and 3.
                    DialogHelper.dialog = new Dialog(DialogActivity.this);
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.dialog_app);

                    ImageView mIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                    mIcon.setImageResource(R.drawable.ic_error);
                    mIcon.animate().rotation(10).setDuration(300)
                            .withEndAction(new ShakeEndAction(mIcon, 1));

                    TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                    tv_dialog_title.setText(R.string.sniffing_detected);
                    TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                    tv_dialog_msg.setText(R.string.turn_off_all_sniffers_tools);

                    TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                    tv_dialog_title_sub.setVisibility(View.VISIBLE);
                    tv_dialog_title_sub.setText(R.string.sniffing_detected);

                    DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(this, 2));

                    TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                    tv_dialog_no.setText(R.string.cancel);
                    tv_dialog_no.setOnClickListener(new DialogClickListener(this, 3));

                    TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
                    tv_dialog_yes.setVisibility(View.GONE);

                    DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                    DateStateStore.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();

                    Window window = DialogHelper.dialog.getWindow();
                    if(window!=null){
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            case "upgrade":
                // A single TargetCallback with code 23 is built before the finishing check and
                // shared by both close and cancel, which reach it through DialogButtonListener
                // with indexes 0 and 1.
                TargetCallback upgradeAction = new TargetCallback(this, 23);
                if (!isFinishing()) {
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismiss();
                        DialogHelper.dialog = null;
                    }
                    DialogHelper.dialog = new Dialog(DialogActivity.this);
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.dialog_app);

                    ImageView mIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                    mIcon.setImageResource(R.drawable.ic_error);
                    mIcon.animate().rotation(10).setDuration(300)
                            .withEndAction(new ShakeEndAction(mIcon, 12));

                    TextView tv_dialog_title = DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
                    tv_dialog_title.setText(R.string.upgrade);
                    TextView tv_dialog_msg = DialogHelper.dialog.findViewById(R.id.tv_dialog_msg);
                    tv_dialog_msg.setText(R.string.its_time_to_upgrade);

                    TextView tv_dialog_title_sub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                    tv_dialog_title_sub.setVisibility(View.VISIBLE);
                    tv_dialog_title_sub.setText(R.string.upgrade);

                    // Unlike the other cases, close and cancel here go through
                    // DialogButtonListener wrapping upgradeAction instead of a DialogClickListener
                    // on this activity.
                    DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogButtonListener(upgradeAction, 0));

                    TextView tv_dialog_no = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                    tv_dialog_no.setText(R.string.cancel);
                    tv_dialog_no.setOnClickListener(new DialogButtonListener(upgradeAction, 1));

                    // Upgrade is the only case that keeps the yes button visible. It relabels it
                    // "do it now" with DialogClickListener code 6, and the separator bar is left
                    // as the layout defines it.
                    TextView tv_dialog_yes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
                    tv_dialog_yes.setText(R.string.do_it_now);
                    tv_dialog_yes.setOnClickListener(new DialogClickListener(this, 6));

                    DateStateStore.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();

                    Window window = DialogHelper.dialog.getWindow();
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                break;
            default:
                // Reached for any unmatched "from" value. No dialog is shown and the delayed or
                // immediate navigation runs instead.
                navigateOnLaunch();
                break;
        }
    }

    /**
     * The back key closes this screen on key-down and returns true so the event stops here. All
     * other keys go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
