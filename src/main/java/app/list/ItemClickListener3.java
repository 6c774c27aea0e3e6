/*
 * Handles a click on a row in one of several lists, with the behaviour chosen by the action code
 * given at construction. Code 0 passes a catch-up channel pick to the activity's category adapter,
 * and codes 1 and 2 map a menu or settings row title to a task and run it. Code 3 opens a local
 * video in the player, and any other code applies a playback speed. Each branch casts the stored
 * adapter to the concrete type its code expects, so the caller must pair code and adapter, as
 * MultiListAdapter does with code 0.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.MenuAction;
import app.licenses.AdCallback;
import app.callbacks.CatchUpItemClickListener;
import app.callbacks.LocalStorageCallback;
import app.callbacks.MultiCallback;
import app.callbacks.SettingActionTask;
import app.dispatch.TaskRunner;
import dialogs.DialogHelper;
import menu.MenuBinding;
import playerui.ControlView;
import playerui.SpeedAdapter;

import oblenia.player.R;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.LocalStorageActivity;
import oblenia.player.activity.SettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemClickListener3 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; an adapter whose type does not match the code makes the cast
     * there throw ClassCastException.
     */
    public final int action;
    public final RecyclerView.Adapter data;
    /**
     * Row index in the adapter's shown items, captured when the listener is built at bind time
     * rather than read from a holder at click time.
     */
    public final int position;

    /**
     * Takes a settings row along with the other arguments, but keeps only the adapter, position
     * and action.
     */
    public ItemClickListener3(RecyclerView.Adapter adapter, models.SettingItem settingItem, int position, int action) {
        this.action = action;
        this.data = adapter;
        this.position = position;
    }

    public ItemClickListener3(RecyclerView.Adapter adapter, int position, int action) {
        this.action = action;
        this.data = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int actionType = this.action;
        int index = this.position;
        RecyclerView.Adapter adapter = this.data;
        // actionType tells which kind of list the clicked row belongs to
        switch (actionType) {
            case 0:
                // `position` indexes `items`, but the selector is given an index into the list
                // held in `context`, found by matching the stream id. The two can differ when `items`
                // is a subset. The first matching id wins, and with no match the selector receives
                // -1.
                MultiListAdapter multiFeatureAdapter = (MultiListAdapter) adapter;
                CatchUpItemClickListener catchUpItemClickListener = (CatchUpItemClickListener) multiFeatureAdapter.handler;
                String categoryId = ((model.ChannelItem) ((List) multiFeatureAdapter.items).get(index)).streamId;
                int position = -1;
                List items = (List) multiFeatureAdapter.context;
                for (int i = 0; i < items.size(); i++) {
                    if (categoryId.equals(((model.ChannelItem) items.get(i)).streamId)) {
                        position = i;
                        break;
                    }
                }
                catchUpItemClickListener.activity.categoryAdapter.onItemClick(position);
                break;
            case 1:
                // The menu adapter's data carries the activity that owns the menu, the row list
                // and the callback that is passed on to the reload task.
                MenuBinding menuBinding = (MenuBinding) ((SettingsAdapter) adapter).data;
                Activity context = (Activity) menuBinding.activity;
                ArrayList items2 = (ArrayList) menuBinding.items;
                MultiCallback multiCallback = (MultiCallback) menuBinding.callback;
                String title = ((models.SettingItem) items2.get(index)).title;
                // A row without a title does nothing; any titled row closes the current dialog
                // first, even when its title matches no entry below.
                if (title != null) {
                    DialogHelper.dismiss();

                    // Keys are localized strings, so a match depends on the row titles being built
                    // from the same resources; if two of these strings resolve to the same text,
                    // the later put replaces the earlier one.
                    HashMap<String, Runnable> actions = new HashMap<>();
                    actions.put(context.getResources().getString(R.string.profile), new MenuAction(context, 1));
                    actions.put(context.getResources().getString(R.string.logout), new MenuAction(context, 2));
                    actions.put(context.getResources().getString(R.string.settings), new MenuAction(context, 3));
                    actions.put(context.getResources().getString(R.string.download), new MenuAction(context, 4));
                    actions.put(context.getResources().getString(R.string.menu_live_with_epg), new MenuAction(context, 5));
                    actions.put(context.getResources().getString(R.string.menu_catch_up), new MenuAction(context, 6));
                    actions.put(context.getResources().getString(R.string.menu_multiple_screen), new MenuAction(context, 7));
                    // Unlike the other entries, reload runs a task with code 27 that also receives
                    // the multi-callback.
                    actions.put(context.getResources().getString(R.string.reload_data), new TaskRunner(27, context, multiCallback));

                    // A title with no entry yields null, and the click is ignored.
                    Runnable action = actions.get(title);
                    if (action != null) {
                        action.run();
                    }
                }
                break;
            case 2:
                // In the settings screen the adapter data is a callback whose target is the
                // settings activity and whose payload is the row list.
                AdCallback adCallback = (AdCallback) ((SettingsAdapter) adapter).data;
                SettingActivity setSettingsActivity = (SettingActivity) adCallback.target;
                ArrayList items3 = (ArrayList) adCallback.payload;
                int landscape = SettingActivity.DEFAULT_VALUE;
                String title2 = ((models.SettingItem) items3.get(index)).title;
                if (title2 != null) {
                    // Each settings title maps to its own task on the activity, using codes 0
                    // through 19 once each, and the map is rebuilt on every click.
                    HashMap<String, Runnable> actions = new HashMap<>();
                    actions.put(setSettingsActivity.getResources().getString(R.string.wifi_setting), new SettingActionTask(setSettingsActivity, 13));
                    actions.put(setSettingsActivity.getResources().getString(R.string.stream_format), new SettingActionTask(setSettingsActivity, 4));
                    actions.put(setSettingsActivity.getResources().getString(R.string.notifications), new SettingActionTask(setSettingsActivity, 5));
                    actions.put(setSettingsActivity.getResources().getString(R.string.post_notification), new SettingActionTask(setSettingsActivity, 6));
                    actions.put(setSettingsActivity.getResources().getString(R.string.clear_data), new SettingActionTask(setSettingsActivity, 7));
                    actions.put(setSettingsActivity.getResources().getString(R.string.parental_control), new SettingActionTask(setSettingsActivity, 8));
                    actions.put(setSettingsActivity.getResources().getString(R.string.profile), new SettingActionTask(setSettingsActivity, 9));
                    actions.put(setSettingsActivity.getResources().getString(R.string.speed_test), new SettingActionTask(setSettingsActivity, 10));
                    actions.put(setSettingsActivity.getResources().getString(R.string.multiple_screen), new SettingActionTask(setSettingsActivity, 11));
                    actions.put(setSettingsActivity.getResources().getString(R.string.automation), new SettingActionTask(setSettingsActivity, 12));
                    actions.put(setSettingsActivity.getResources().getString(R.string.time_format), new SettingActionTask(setSettingsActivity, 14));
                    actions.put(setSettingsActivity.getResources().getString(R.string.player_setting), new SettingActionTask(setSettingsActivity, 15));
                    actions.put(setSettingsActivity.getResources().getString(R.string.download_setting), new SettingActionTask(setSettingsActivity, 16));
                    actions.put(setSettingsActivity.getResources().getString(R.string.feedback), new SettingActionTask(setSettingsActivity, 17));
                    actions.put(setSettingsActivity.getResources().getString(R.string.general_setting), new SettingActionTask(setSettingsActivity, 18));
                    actions.put(setSettingsActivity.getResources().getString(R.string.ui), new SettingActionTask(setSettingsActivity, 19));
                    actions.put(setSettingsActivity.getResources().getString(R.string.privacy_policy), new SettingActionTask(setSettingsActivity, 0));
                    actions.put(setSettingsActivity.getResources().getString(R.string.terms_and_conditions), new SettingActionTask(setSettingsActivity, 1));
                    actions.put(setSettingsActivity.getResources().getString(R.string.about), new SettingActionTask(setSettingsActivity, 2));
                    actions.put(setSettingsActivity.getResources().getString(R.string.vpn), new SettingActionTask(setSettingsActivity, 3));

                    // A title missing from the map runs nothing, so a new settings row needs its
                    // own entry above.
                    Runnable action = actions.get(title2);
                    if (action != null) {
                        action.run();
                    }
                }
                break;
            case 3:
                // The row's path is looked up in the adapter's full list, so a click still finds
                // the right video while the shown list is filtered; the first equal path wins.
                LocalVideoAdapter localVideoAdapter = (LocalVideoAdapter) adapter;
                LocalStorageCallback localStorageCallback = (LocalStorageCallback) localVideoAdapter.listener;
                String path = ((model.LocalVideoItem) localVideoAdapter.items.get(index)).path;
                int position2 = -1;
                List<model.LocalVideoItem> fileItems = (List<model.LocalVideoItem>) localVideoAdapter.allItems;
                for (int i = 0; i < fileItems.size(); i++) {
                    if (path.equals(fileItems.get(i).path)) {
                        position2 = i;
                        break;
                    }
                }
                // The index found in allItems is then used on the activity's displayedVideos, so
                // both lists must hold the videos in the same order; for example, a path at
                // allItems index 4 plays displayedVideos entry 4.
                LocalStorageActivity localStorageActivity = localStorageCallback.activity;
                model.LocalVideoItem fileItem = (model.LocalVideoItem) localStorageActivity.displayedVideos.get(position2);
                // The player is started with the local player type, plus the chosen video's title
                // and path as extras.
                Intent intent = new Intent(localStorageActivity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", fileItem.title);
                intent.putExtra("video_url", fileItem.path);
                localStorageActivity.startActivity(intent);
                break;
            default:
                // The default branch belongs to the playback speed popup.
                SpeedAdapter speedAdapter = (SpeedAdapter) adapter;
                ControlView controlView = speedAdapter.controls;
                // Picking the speed that is already selected skips applying it again, but the
                // popup is dismissed either way.
                if (index != speedAdapter.selectedIndex) {
                    ControlView.applySpeed(controlView, speedAdapter.speeds[index]);
                }
                controlView.settingsPopup.dismiss();
                break;
        }
    }
}
