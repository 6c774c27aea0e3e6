package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.async.ContentLoadTask;
import app.callbacks.ContentStore;
import app.list.CategoryAdapter;
import app.list.IndexCallback;

import callbacks.LoadCallback2;

import models.CatchUpCategory;

import oblenia.player.R;
import oblenia.player.activity.LiveTvActivity;

import prefs.AppPreferences;

/**
 * The Vibe home's live TV page (VibePagerAdapter page 1), and the base of its other pages: the
 * stored categories in a grid, or emptyView while that content is not loaded; a tap on emptyView
 * loads it (as on the series page). A category opens live TV on it.
 */
public class BaseFragment extends Fragment implements IndexCallback {

    public AppPreferences store;
    public View emptyView;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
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
        progressDialog = new ProgressDialog(requireActivity(), true);
        emptyView.setOnClickListener(v -> load(0, "date_tv", this::loadLiveStreams));
        return view;
    }

    /**
     * Loads one type (ContentLoadTask: 0 live, 1 movies); on success its date is saved and show
     * runs, else the empty view stays so the load can be tried again.
     */
    public void load(int type, String date, Runnable show) {
        new ContentLoadTask(requireActivity(), new LoadCallback2() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onEnd(String status, String message) {
                if (getActivity() == null) {
                    return;
                }
                progressDialog.dismiss();
                if (status.equals("1")) {
                    store.saveDate(date);
                    show.run();
                    Toast.makeText(requireActivity(), getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toasty.makeText(requireActivity(), getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            }
        }, type).execute();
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
