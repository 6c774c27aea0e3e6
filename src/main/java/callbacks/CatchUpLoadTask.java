package callbacks;

import app.callbacks.CatchUpListener;
import app.iptv.util.AsyncTask;
import app.list.CatchUpAdapter;
import models.CatchUpCategory;

import oblenia.player.activity.CatchUpActivity;

import java.util.ArrayList;

/**
 * Loads the catch-up screen's categories: the live categories that hold channels with an archive
 * (tv_archive 1), read from the stored live lists.
 */
public final class CatchUpLoadTask extends AsyncTask {

    public final CatchUpActivity activity;
    public final int kind;
    public final ArrayList<CatchUpCategory> items = new ArrayList<>();

    public CatchUpLoadTask(CatchUpActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public String doInBackground() {
        // A category id missing from the stored category list comes back as null and is left out.
        for (CatchUpCategory category : activity.dialogHelper.getLiveCategories()) {
            if (category != null) {
                items.add(category);
            }
        }
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        shutdown();
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.items.clear();
        activity.items.addAll(items);
        activity.adapter = new CatchUpAdapter(true, activity.items, new CatchUpListener(activity));
        activity.recyclerView.setAdapter(activity.adapter);
        activity.updateEmptyState();
    }
}
