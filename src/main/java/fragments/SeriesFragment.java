package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.async.ContentLoadTask;
import app.callbacks.ContentStore;
import app.list.GroupAdapter;

import prefs.AppPreferences;

/**
 * The Vibe home's series page (VibePagerAdapter page 2). While no series are stored, a tap on
 * emptyView loads them (ContentLoadTask type 2); ContentStore reports the load back here.
 */
public final class SeriesFragment extends BaseFragment {

    public AppPreferences dataHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        dataHelper = store;
        emptyView.setOnClickListener(v -> new ContentLoadTask(requireActivity(), new ContentStore(this, 20), 2).execute());
        return view;
    }

    // The list hides while loading; the empty view stays until a load succeeds, so a failed load
    // can be tried again.
    public static void setLoading(SeriesFragment fragment, boolean loading) {
        fragment.recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (!loading) {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    public void loadSeries() {
        showCategories(new GroupAdapter(requireContext(), new ContentStore(requireContext()).getCategories("json_series_cat"), 1));
    }
}
