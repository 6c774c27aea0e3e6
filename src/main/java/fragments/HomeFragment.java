package fragments;

import android.os.Bundle;
import android.view.View;

import app.callbacks.ContentStore;
import app.list.GroupAdapter;

/**
 * The Vibe home's first page (VibePagerAdapter page 0, the movies button): the stored movie
 * categories, shown as soon as the page is created, or loaded from the empty view; a category
 * opens the movies screen on it.
 */
public final class HomeFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setOnClickListener(v -> load(1, "date_movies", this::loadMovies));
        if (store.getDate("date_movies").isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            loadMovies();
        }
    }

    public void loadMovies() {
        showCategories(new GroupAdapter(requireContext(), new ContentStore(requireContext()).getCategories("json_movie_cat"), 0));
    }
}
