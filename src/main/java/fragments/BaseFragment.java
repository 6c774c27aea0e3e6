package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ContentStore;
import app.list.CategoryAdapter;
import app.list.IndexCallback;

import models.CatchUpCategory;

import oblenia.player.R;
import oblenia.player.activity.LiveTvActivity;

import prefs.AppPreferences;

/**
 * The Vibe home's live TV page (VibePagerAdapter page 1), and the base of its other pages: the
 * stored categories in a grid, or emptyView while that content is not loaded. A category opens
 * live TV on it.
 */
public class BaseFragment extends Fragment implements IndexCallback {

    public AppPreferences store;
    public View emptyView;
    public RecyclerView recyclerView;
    // True once the page shows its categories.
    public boolean isDone;
    public ArrayList<CatchUpCategory> liveCategories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vibe_page, container, false);
        store = new AppPreferences(requireActivity());
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        emptyView = view.findViewById(R.id.ll_empty);
        return view;
    }

    public void loadLiveStreams() {
        liveCategories = new ContentStore(requireContext()).getCategories("json_live_cat");
        showCategories(new CategoryAdapter(requireContext(), liveCategories, this));
    }

    public void showCategories(RecyclerView.Adapter adapter) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        isDone = true;
    }

    @Override
    public void onPositionSelected(int position) {
        Intent intent = new Intent(requireActivity(), LiveTvActivity.class);
        intent.putExtra("pageType", "online");
        intent.putExtra("cat_id", liveCategories.get(position).id);
        startActivity(intent);
    }
}
