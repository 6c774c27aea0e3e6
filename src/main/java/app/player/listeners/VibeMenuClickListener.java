/*
 * Handles taps on the Vibe UI's page menu and menu button, using the action number fixed at
 * construction. Actions 0 to 2 switch the activity's ViewPager. The live and series pages then
 * find their fragment through the fragment manager and either show its empty view or load its
 * content. Action 3 builds the shared DialogHelper dialog as a two-column grid menu whose rows go
 * to MenuBinding with a MultiCallback, and any other action opens notifications.
 * VibePageChangeListener reuses actions 1 and 2 when the pager is swiped.
 */
package app.player.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiCallback;
import dialogs.DialogClickListener;
import dialogs.DialogHelper;
import fragments.BaseFragment;
import fragments.SeriesFragment;
import oblenia.player.R;
import oblenia.player.activity.NotificationsActivity;
import oblenia.player.activity.ui.VibeUIActivity;
import app.list.SettingsAdapter;
import menu.MenuBinding;
import models.SettingItem;
import prefs.AppPreferences;
import text.TextFormatter;
import storage.DateStateStore;

import java.util.ArrayList;

public final class VibeMenuClickListener implements View.OnClickListener {

    public final int action;
    public final VibeUIActivity activity;

    public VibeMenuClickListener(VibeUIActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VibeUIActivity activity = this.activity;
        switch (action) {
            case 0: // list
                activity.viewPager.setCurrentItem(0);
                return;
            case 1: // live
                // setCurrentItem runs first so that getCurrentItem below returns 1 and the tag
                // lookup targets the live page.
                activity.viewPager.setCurrentItem(1);
                // The tag is built from R.id.container, the switcher prefix and separator, and the
                // page index, mirroring the name VibePagerAdapter gives the fragments it adds. The
                // cast relies on page 1 being a BaseFragment there.
                BaseFragment baseFragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(TextFormatter.switcherTag(R.id.container, "android:switcher:", ":").append(activity.viewPager.getCurrentItem()).toString());
                // Nothing happens when the page has no fragment yet or its isDone flag is already
                // true.
                if (baseFragment != null && !baseFragment.isDone) {
                    // An empty stored date means live data was never loaded, so the empty view is
                    // shown instead of streams. On TV boxes it also takes focus for remote
                    // navigation.
                    if (baseFragment.store.getDate("date_tv").isEmpty()) {
                        baseFragment.emptyView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isTvBox(baseFragment.requireContext())) {
                            baseFragment.emptyView.requestFocus();
                        }
                    } else {
                        baseFragment.loadLiveStreams();
                    }
                }
                return;
            case 2: // series
                activity.viewPager.setCurrentItem(2);
                SeriesFragment seriesFragment = (SeriesFragment) activity.getSupportFragmentManager().findFragmentByTag(TextFormatter.switcherTag(R.id.container, "android:switcher:", ":").append(activity.viewPager.getCurrentItem()).toString());
                // The series page follows the same rule, using date_series, loadSeries and a
                // SeriesFragment cast.
                if (seriesFragment != null && !seriesFragment.isDone) {
                    if (seriesFragment.store.getDate("date_series").isEmpty()) {
                        seriesFragment.emptyView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isTvBox(seriesFragment.requireContext())){
                            seriesFragment.emptyView.requestFocus();
                        }
                    } else {
                        seriesFragment.loadSeries();
                    }
                }
                return;
            case 3: // menu
                MultiCallback menuCallback = new MultiCallback(activity, 12);
                if (!activity.isFinishing()) {
                    // DialogHelper.dialog is a single static slot, so any dialog already in it is
                    // dismissed and dropped before the menu replaces it.
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismiss();
                        DialogHelper.dialog = null;
                    }
                    DialogHelper.dialog = new Dialog(activity);
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.dialog_menu);
                    DialogHelper.dialog.setCancelable(true);
                    DialogHelper.dialog.findViewById(R.id.ll_close).setOnClickListener(new DialogClickListener(18));
                    DialogHelper.dialog.findViewById(R.id.ll_dialog).setOnClickListener(new DialogClickListener(19));
                    RecyclerView recyclerView = DialogHelper.dialog.findViewById(R.id.rv_dialog);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                    layoutManager.setSpanCount(2);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    // Rows are added in display order: profile, logout, download, settings, then
                    // the three live entries when live data exists, then reload data. Reload data
                    // therefore sits at index 4 without live data and at index 7 with it, and
                    // MenuBinding receives this same list.
                    ArrayList<SettingItem> list = new ArrayList<>();
                    list.add(new SettingItem(activity.getResources().getString(R.string.profile), R.drawable.ic_outline_person));
                    list.add(new SettingItem(activity.getResources().getString(R.string.logout), R.drawable.ic_people));
                    list.add(new SettingItem(activity.getResources().getString(R.string.download), R.drawable.iv_downloading));
                    list.add(new SettingItem(activity.getResources().getString(R.string.settings), R.drawable.ic_player_setting));
                    new AppPreferences(activity, 6);
                    // Mode 0 is Context.MODE_PRIVATE. The live check reads date_tv directly from
                    // this preferences file, not through a store object.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
                    sharedPreferences.edit();
                    // Live TV entries are only offered once live data has been loaded
                    if (!sharedPreferences.getString("date_tv", "").isEmpty()) {
                        list.add(new SettingItem(activity.getResources().getString(R.string.menu_live_with_epg), R.drawable.ic_note));
                        list.add(new SettingItem(activity.getResources().getString(R.string.menu_catch_up), R.drawable.ic_timer_start));
                        list.add(new SettingItem(activity.getResources().getString(R.string.menu_multiple_screen), R.drawable.ic_multiple_screen));
                    }
                    list.add(new SettingItem(activity.getResources().getString(R.string.reload_data), R.drawable.ic_reset));
                    recyclerView.setAdapter(new SettingsAdapter(activity, list, new MenuBinding(activity, list, menuCallback, 5)));
                    DateStateStore.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();
                    // On TV boxes the grid takes focus after show, so the remote can move through
                    // the items at once.
                    if (DeviceUtils.isTvBox(activity)) {
                        recyclerView.requestFocus();
                    }
                    Window window = DialogHelper.dialog.getWindow();
                    // After the dialog is shown, its width is widened to the full screen and its
                    // height wrapped to the content.
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                return;
            default: // notification
                // Action 4, and any other number not handled above, opens notifications.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
        }
    }
}
