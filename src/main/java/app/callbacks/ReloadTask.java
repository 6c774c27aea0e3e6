package app.callbacks;

import java.util.ArrayList;

import app.iptv.util.AsyncTask;
import app.list.GroupAdapter;

import fragments.SeriesFragment;

import models.CatchUpCategory;

/**
 * Shows the Vibe series page again after its series were loaded: reads the stored series
 * categories off the main thread, then hands them to the page if it is still attached.
 */
public final class ReloadTask extends AsyncTask {

    public final SeriesFragment fragment;
    public final ContentStore store;
    public ArrayList<CatchUpCategory> categories = new ArrayList<>();

    public ReloadTask(SeriesFragment fragment) {
        super(0);
        this.fragment = fragment;
        this.store = new ContentStore(fragment.requireContext());
    }

    @Override
    public String doInBackground() {
        categories = store.getCategories("json_series_cat");
        return "1";
    }

    @Override
    public void onPostExecute(Object result) {
        if (fragment.getActivity() != null) {
            fragment.showCategories(new GroupAdapter(fragment.requireContext(), categories, 1));
        }
    }
}
