/*
 * Shows a landscape screen that lists saved PlaylistEntry users in a horizontal row, with an
 * add-user button. onCreate sets up the theme, window, list and a content loader, and
 * refreshEmptyState hides the list when there are no users. Both the back-press callback and
 * onKeyDown handle the back key, and onKeyDown opens an exit dialog.
 */
package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import window.WindowUtils;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ThemeApplier;

import app.callbacks.ContentLoader;
import app.callbacks.InsetsPaddingListener;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;
import model.PlaylistEntry;

import dialogs.DialogHelper;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

public class UsersListActivity extends BaseActivity {

    public AppPreferences accountHelper;
    public RecyclerView usersList;
    /**
     * Created empty in onCreate; refreshEmptyState depends on it not being null.
     */
    public ArrayList<PlaylistEntry> users;
    public DatabaseHelper database;

    @Override
    public int getLayoutId() { return R.layout.activity_users_list; }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Only switches the list's visibility; no separate empty panel is shown when the list is
     * empty.
     */
    public void refreshEmptyState() {
        if (!users.isEmpty()) {
            usersList.setVisibility(View.VISIBLE);
            // On a TV box, focus moves into the list so the remote can select a user right away.
            if (DeviceUtils.isTvBox(this)) {
                usersList.requestFocus();
            }
        } else {
            usersList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.apply(findViewById(R.id.theme_bg), new InsetsPaddingListener(24));
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        accountHelper = new AppPreferences(this);
        database = new DatabaseHelper(this);
        users = new ArrayList<>();

        // The shared button listener's index 17 chooses the add-user action.
        findViewById(R.id.btn_user_add).setOnClickListener(new ButtonClickListener(this,17));

        usersList = findViewById(R.id.rv);
        // Orientation 0 is LinearLayoutManager's horizontal value, and false keeps the items in
        // normal order.
        usersList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        usersList.setItemAnimator(new DefaultItemAnimator());
        // Started after the layout manager is attached, so the list is ready before the loader
        // runs.
        new ContentLoader(this, 9).execute();

        getOnBackPressedDispatcher().addCallback(this, new a1(this,18));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
