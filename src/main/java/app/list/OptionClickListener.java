/*
 * Handles three kinds of click, with the branch chosen by action; the three untyped arguments mean
 * different things in each branch. Action 0 toggles a category on the filter screen: it updates
 * the checkbox icon and adds or removes the category id in the list named for the screen's filter
 * type. Action 1 selects a radio category, starts loading it and moves the adapter's highlight.
 * Any other value checks and sends a problem report. The arguments are cast on each click, so the
 * caller must pass objects that match the action.
 */
package app.list;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.DataLoadTask;
import app.callbacks.ContentStore;
import app.callbacks.RadioActivityHolder;
import app.callbacks.RadioLoadTask;
import app.feedback.FeedbackSender;
import models.CatchUpCategory;
import prefs.AppPreferences;

import oblenia.player.R;
import oblenia.player.activity.FilterCategoriesActivity;
import oblenia.player.activity.RadioActivity;
import oblenia.player.utils.helper.AdsHelper;

import java.net.CookieManager;

public final class OptionClickListener implements View.OnClickListener {

    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public OptionClickListener(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                {
                    FilterState state = (FilterState) first;
                    CatchUpCategory item = (CatchUpCategory) second;
                    CheckboxHolder viewHolder = (CheckboxHolder) third;
                    // selected is flipped first, so every later step reads the new state; a tap on
                    // an unchecked row adds the id and shows the checked icon.
                    item.selected = !item.selected;
                    boolean isChecked = Boolean.TRUE.equals(item.selected);
                    viewHolder.checkboxIcon.setImageResource(isChecked ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
                    androidx.media3.decoder.mpegh.TargetCallback activity = (androidx.media3.decoder.mpegh.TargetCallback) state.source;
                    boolean addToFavourite = item.selected;
                    String categoryId = item.id;
                    FilterCategoriesActivity instance = (FilterCategoriesActivity) activity.target;
                    // isFilterChanged is set on every toggle, whether the id is being added or
                    // removed.
                    instance.isFilterChanged = true;
                    String catType = instance.filterType;
                    // "series" and "movie" use their own lists, and any other filter type falls to
                    // filter_live; for example, checking a movie category adds its id to
                    // filter_movie.
                    switch (catType) {
                        case "series":
                            if (addToFavourite) {
                                instance.dbHelper.addToList("filter_series", categoryId);
                            } else {
                                instance.dbHelper.removeFromList("filter_series", categoryId);
                            }
                            break;
                        case "movie":
                            if (addToFavourite) {
                                instance.dbHelper.addToList("filter_movie", categoryId);
                            } else {
                                instance.dbHelper.removeFromList("filter_movie", categoryId);
                            }
                            break;
                        default:
                            if (addToFavourite) {
                                instance.dbHelper.addToList("filter_live", categoryId);
                            } else {
                                instance.dbHelper.removeFromList("filter_live", categoryId);
                            }
                            break;
                    }
                    // The toast text follows the new state: list_success after an add,
                    // list_remove_success after a removal.
                    Toasty.makeText(instance, instance.getString(addToFavourite ? R.string.list_success : R.string.list_remove_success), 1);
                    break;
                }
            case 1:
                {
                    ListAdapter listAdapter = (ListAdapter) first;
                    CatchUpCategory item = (CatchUpCategory) second;
                    CategoryHolder holder = (CategoryHolder) third;
                    RadioActivityHolder handler = (RadioActivityHolder) listAdapter.listener;
                    holder.getBindingAdapterPosition();
                    CookieManager cookieManager = RadioActivity.cookieManager;
                    // The chosen category id is set on the activity before the RadioLoadTask is
                    // built from that activity and run.
                    handler.activity.selectedCategoryId = item.id;
                    new RadioLoadTask(handler.activity, 1).execute();
                    // notifyDataSetChanged rebinds every row, so the old highlight clears and the
                    // new one shows; if the row is unbound, NO_POSITION is stored as the
                    // selection.
                    listAdapter.selectedPosition = holder.getBindingAdapterPosition();
                    listAdapter.notifyDataSetChanged();
                    break;
                }
            default:
                {
                    FeedbackSender sender = (FeedbackSender) first;
                    EditText edDescription = (EditText) second;
                    String reportType = (String) third;
                    Activity activity = (Activity) sender.activity;
                    // A blank or whitespace-only description puts an error on the field and
                    // focuses it, and nothing is sent.
                    if (edDescription.getText().toString().trim().isEmpty()) {
                        edDescription.setError(activity.getString(R.string.please_describe_the_problem));
                        edDescription.requestFocus();
                    } else {
                        String describeIssue = edDescription.getText().toString();
                        AppPreferences appPreferences = (AppPreferences) sender.prefs;
                        // With no connection only a toast appears. Otherwise a post_report request
                        // carries the report type, the untrimmed description and the stored user
                        // name and password. A DataLoadTask sends it and passes the result to a
                        // ContentStore for the sender.
                        if (!NetworkUtils.isConnected(activity)) {
                            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                        } else {
                            new DataLoadTask(
                                    new ContentStore(sender, 19),
                                    ((AdsHelper) sender.ads).getApiRequest("post_report", reportType, describeIssue, appPreferences.getUserName(), appPreferences.getPassword())
                            ).execute();
                        }
                    }
                    break;
                }
        }
    }
}
