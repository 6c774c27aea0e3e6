/*
 * Builds the landscape start screen that lists ways to sign in or open content as a two-column
 * grid. onCreate first reads the rows of the select_page table into pages. It then builds the menu
 * in a set order: optional login entries gated by preference flags, fixed user and download
 * entries, an optional local storage entry, and one entry per stored page. The finished list goes
 * to an OptionAdapter together with an AdCallback that receives the same list. The Back and Home
 * keys are intercepted, and Back opens an exit dialog instead of closing the screen.
 */
package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.licenses.AdCallback;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import app.list.OptionAdapter;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;

import dialogs.DialogHelper;

import prefs.AppPreferences;

import theme.ThemeUtils;

import models.MenuItem2;
import models.PageItem;

import insets.ViewInsets;

import window.WindowUtils;


public class SelectPlayerActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ArrayList pages;
    public DatabaseHelper pageHelper;
    public AppPreferences settings;
    public boolean isTvBox;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested first, ahead of the base class setup and the theming that
        // follows.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        
        
        @SuppressWarnings("UnnecessaryLocalVariable") 
        final View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetsPaddingListener(7));
        
        
        WindowUtils.setupWindow(SelectPlayerActivity.this);
        WindowUtils.setupSystemUi(SelectPlayerActivity.this);
        // These three are created here because later steps read them: pageHelper at the query, and
        // isTvBox for the local storage entry and the initial focus.
        settings = new AppPreferences(SelectPlayerActivity.this);
        pageHelper = new DatabaseHelper(SelectPlayerActivity.this);
        isTvBox = DeviceUtils.isTvBox(SelectPlayerActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(SelectPlayerActivity.this));

        findViewById(R.id.tv_terms).setOnClickListener(new ButtonClickListener(this, 14));

        // Rows are collected in a local list and copied into pages after the try block, so rows
        // read before a failure still reach the menu.
        pages = new ArrayList<>();
        ArrayList storedPages = new ArrayList<>();
        // Null selection arguments return every row, and ordering by id ascending fixes the order
        // of the page entries at the end of the grid. Try-with-resources closes the cursor on both
        // the normal path and the exception path.
        try (Cursor cursor = pageHelper.db.query("select_page", pageHelper.selectPageColumns, null, null, null, null, "id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    String pageId = cursor.getString(cursor.getColumnIndex("select_page_id"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String redirectType = cursor.getString(cursor.getColumnIndex("redirect_type"));
                    String pageData = cursor.getString(cursor.getColumnIndex("page_data"));
                    storedPages.add(new PageItem(pageId, title, redirectType, pageData));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // pages that cannot be read are left out
        }
        pages.addAll(storedPages);

        RecyclerView rv_list = findViewById(R.id.rv_list);
        // Two columns; each MenuItem2 fills one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        ArrayList items = new ArrayList<>();

        // Boolean.TRUE.equals treats a null flag the same as false, so each login entry appears
        // only when its flag is explicitly true. All six login entries pass false as the third
        // argument, and every entry added from the user list onward passes true.
        if (Boolean.TRUE.equals(settings.getFlag("select_xui"))) items.add(new MenuItem2(R.drawable.ic_folder_connection, getString(R.string.login_with_xtream_codes), false));
        if (Boolean.TRUE.equals(settings.getFlag("select_stream"))) items.add(new MenuItem2(R.drawable.ic_mist_line, getString(R.string._1_stream), false));
        if (Boolean.TRUE.equals(settings.getFlag("select_playlist"))) items.add(new MenuItem2(R.drawable.ic_play_list, getString(R.string.m3u_playlist), false));
        if (Boolean.TRUE.equals(settings.getFlag("select_device_id"))) items.add(new MenuItem2(R.drawable.ic_devices, getString(R.string.login_with_device_id), false));
        if (Boolean.TRUE.equals(settings.getFlag("select_activation_code"))) items.add(new MenuItem2(R.drawable.ic_unlock, getString(R.string.login_with_activation_code), false));
        if (Boolean.TRUE.equals(settings.getFlag("select_single"))) items.add(new MenuItem2(R.drawable.ic_movie, getString(R.string.play_single_stream), false));

        items.add(new MenuItem2(R.drawable.ic_user_octagon, getString(R.string.list_users), true));
        items.add(new MenuItem2(R.drawable.iv_downloading, getString(R.string._downloads), true));
        // Local storage needs both its flag and a non-TV device, so a TV box never shows it even
        // when the flag is set.
        if (Boolean.TRUE.equals(settings.getFlag("is_local_storage")) && !isTvBox) items.add(new MenuItem2(R.drawable.ic_hard_drive, getString(R.string._local_storage), true));
        // Null pages are skipped. The icon comes from a case-insensitive match on redirectType, so
        // "TELEGRAM" and "telegram" get the same icon. A null or unknown redirectType falls
        // through to ic_link, because equalsIgnoreCase(null) returns false.
        if (pages != null && !pages.isEmpty()) {
            for (int i = 0; i < pages.size(); i++) {
                PageItem page = (PageItem) pages.get(i);
                if (page != null) {
                    items.add(new MenuItem2(
                            ("whatsapp".equalsIgnoreCase(page.redirectType) ? R.drawable.ic_whatsapp : "telegram".equalsIgnoreCase(page.redirectType) ? R.drawable.ic_telegram : R.drawable.ic_link),
                            page.title,
                            true));
                }
            }
        }

        // The same typed list instance goes to both the adapter and the AdCallback, so both hold
        // the same entries in the same order.
        ArrayList<MenuItem2> menuItems = new ArrayList<>(items);
        rv_list.setAdapter(new OptionAdapter(menuItems, new AdCallback(10, this, menuItems), 4));

        // On a TV box the grid takes focus at once, so remote navigation starts inside the menu.
        if (isTvBox) {
            rv_list.requestFocus();
        }

        // Because the callback is registered with this activity as lifecycle owner, it is tied to
        // this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback( this , new a1(SelectPlayerActivity.this, 13) );
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN for Back or Home is consumed. Any other key, and the key-up events, go
        // to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(SelectPlayerActivity.this);
            return true;
        }else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.handleHomeKey(SelectPlayerActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
