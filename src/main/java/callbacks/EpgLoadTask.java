/*
 * Splits the catch-up listings in CatchUpEpgActivity.epgList by the date at the start of each
 * listing. doInBackground only fills the task's own result list, and onPostExecute copies it into
 * the screen's days or epgItems. Kind 1 makes one tab per distinct date, in the order the dates
 * first appear. It then chains a day task for the last tab, so the tabs are always in place before
 * any programmes are listed. The day form keeps the listings whose date equals the tab's number
 * and shows them with an EpgAdapter.
 */
package callbacks;

import app.callbacks.EpgCallback;
import app.iptv.util.AsyncTask;
import app.list.EpgAdapter;
import app.list.ListAdapter;
import model.EpgItem;
import model.SeasonItem;

import oblenia.player.activity.CatchUpEpgActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Sorts the catch-up listings of CatchUpEpgActivity (epgList) by day. Kind 1 builds the day tabs
 * from them and then opens the last day; the day form fills epgItems with that day's programmes.
 * A day's number is its date ("yyyy-MM-dd"), the first ten characters of a listing's start.
 */
public final class EpgLoadTask extends AsyncTask {

    public final CatchUpEpgActivity activity;
    public final int kind;
    /**
     * Null in kind 1. The day form reads day.number, so it needs a non-null day.
     */
    public final SeasonItem day;
    /**
     * Untyped so it can hold SeasonItem tabs in kind 1 and EpgItem listings in the day form.
     */
    public final ArrayList result = new ArrayList();

    public EpgLoadTask(CatchUpEpgActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
        this.day = null;
    }

    public EpgLoadTask(CatchUpEpgActivity activity, SeasonItem day) {
        super(0);
        this.activity = activity;
        // Any kind other than 1 filters by day, so 0 marks the day form.
        this.kind = 0;
        this.day = day;
    }

    @Override
    public String doInBackground() {
        // The formats are local to each run, so two tasks never share a SimpleDateFormat, which is
        // not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat labelFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        ArrayList<String> dates = new ArrayList<>();
        for (Object o : activity.epgList) {
            EpgItem item = (EpgItem) o;
            // A listing with no start, or a start shorter than ten characters, has no date and is
            // skipped in both kinds.
            if (item.startTime == null || item.startTime.length() < 10) {
                continue;
            }
            String date = item.startTime.substring(0, 10);
            // The dates list keeps first-seen order and drops repeats. Listings dated A, A, B make
            // two tabs, A then B.
            if (kind == 1 && !dates.contains(date)) {
                dates.add(date);
                SeasonItem tab = new SeasonItem();
                tab.number = date;
                try {
                    Date parsed = dateFormat.parse(date);
                    // The label uses "EEE d MMM" in the device locale. A null parse or a parse
                    // exception falls back to the raw date text.
                    tab.name = parsed == null ? date : labelFormat.format(parsed);
                } catch (Exception e) {
                    tab.name = date;
                }
                result.add(tab);
            } else if (kind != 1 && date.equals(day.number)) {
                result.add(item);
            }
        }
        return "1";
    }

    @Override
    public void onPostExecute(Object status) {
        // shutdown runs before the finishing check, so it happens even when the screen is closing.
        shutdown();
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 1) {
            activity.days.clear();
            activity.days.addAll(result);
            // Mode 6 starts on the last tab, the most recent day.
            ListAdapter tabs = new ListAdapter(activity, activity.days, new EpgCallback(activity));
            activity.tabView.setAdapter(tabs);
            // No dates means no tabs, and the screen gets false, the same value the day form
            // passes when a day has no programmes.
            if (activity.days.isEmpty()) {
                activity.setEmptyState(false);
            } else {
                // The scroll and the chained task both use the last index, so the shown tab
                // matches the programmes that load.
                activity.tabView.scrollToPosition(activity.days.size() - 1);
                new EpgLoadTask(activity, (SeasonItem) activity.days.get(activity.days.size() - 1)).execute();
            }
            return;
        }
        activity.epgItems.clear();
        activity.epgItems.addAll(result);
        activity.recyclerView.setAdapter(new EpgAdapter(activity.epgItems, new EpgCallback(activity)));
        // Passes true only when the chosen day has at least one programme.
        activity.setEmptyState(!activity.epgItems.isEmpty());
    }
}
