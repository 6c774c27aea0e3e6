/*
 * Runs as an AsyncTask in three steps. onPreExecute shows a progress dialog for kinds 2 and 3
 * only. doInBackground copies the stored rows into the task's own items list off the main thread.
 * onPostExecute moves them into the screen's list, builds a fresh adapter and refreshes the empty
 * state. The activity is cast per kind at each step, so the kind must match the screen passed in;
 * any kind other than 9, 8 or 2 is treated as a CategoriesActivity.
 */
package app.callbacks;

import android.app.Activity;

import java.util.ArrayList;

import app.iptv.util.AsyncTask;
import app.list.CatchUpAdapter;
import app.list.ListAdapter;
import app.list.MultiListAdapter;
import oblenia.player.activity.CatchUpLiveActivity;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.SingleStreamActivity;
import oblenia.player.activity.UsersListActivity;

/**
 * Fills a list screen from what is stored, by kind: 9 the saved users (UsersListActivity), 8 the
 * saved single streams (SingleStreamActivity), 2 the channels of a category that have catch-up
 * (CatchUpLiveActivity), 3 the live categories (CategoriesActivity, the EPG). The screen's empty
 * state follows.
 */
public final class ContentLoader extends AsyncTask {
    public final Activity activity;
    public final int kind;
    /**
     * Filled on the background thread and read in onPostExecute, so this task changes the screen's
     * own list only on the main thread.
     */
    public final ArrayList items = new ArrayList();

    public ContentLoader(Activity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        // Kinds 9 and 8 show no progress dialog, so onPostExecute has nothing to dismiss for them.
        switch (kind) {
            case 2:
                ((CatchUpLiveActivity) activity).progressDialog.show();
                break;
            case 3:
                ((CategoriesActivity) activity).progressDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public String doInBackground() {
        try {
            switch (kind) {
                case 9:
                    items.addAll(((UsersListActivity) activity).database.getUsers());
                    break;
                case 8:
                    items.addAll(((SingleStreamActivity) activity).database.getSingleStreams());
                    break;
                case 2: {
                    CatchUpLiveActivity screen = (CatchUpLiveActivity) activity;
                    items.addAll(screen.catchUpHelper.getArchiveStreams(screen.categoryId));
                    break;
                }
                default:
                    items.addAll(((CategoriesActivity) activity).dbHelper.getCategories("json_live_cat"));
                    break;
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Releases the task's thread before the finishing check, so the thread is released even
        // when the screen has already closed.
        shutdown();
        // A closing screen gets no adapter, and for kinds 2 and 3 its progress dialog is left as
        // it is.
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 9: {
                UsersListActivity screen = (UsersListActivity) activity;
                // Clearing and refilling keeps the same list object the screen holds, rather than
                // replacing it.
                screen.users.clear();
                screen.users.addAll(items);
                screen.usersList.setAdapter(new ListAdapter(screen, screen.users, new MultiCallback(screen, 9)));
                screen.refreshEmptyState();
                break;
            }
            case 8: {
                SingleStreamActivity screen = (SingleStreamActivity) activity;
                screen.streams.clear();
                screen.streams.addAll(items);
                screen.streamList.setAdapter(new MultiListAdapter(screen, screen.streams, new MultiCallback(screen, 8)));
                screen.refreshEmptyState();
                break;
            }
            case 2: {
                CatchUpLiveActivity screen = (CatchUpLiveActivity) activity;
                screen.progressDialog.dismiss();
                screen.items.clear();
                screen.items.addAll(items);
                screen.dataLoader = new MultiListAdapter(screen.items, new CatchUpItemClickListener(screen));
                screen.recyclerView.setAdapter(screen.dataLoader);
                screen.updateEmptyState();
                break;
            }
            default: {
                CategoriesActivity screen = (CategoriesActivity) activity;
                screen.progressDialog.dismiss();
                screen.items.clear();
                screen.items.addAll(items);
                screen.dataLoader = new CatchUpAdapter(false, screen.items, new CategoriesItemListener(screen));
                screen.recyclerView.setAdapter(screen.dataLoader);
                screen.updateEmptyState();
                break;
            }
        }
    }
}
