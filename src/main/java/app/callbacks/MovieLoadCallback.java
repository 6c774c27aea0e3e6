/*
 * Receives the results of the movie screen's loads. Mode 0 handles the category list; any other
 * mode handles a batch of movies. For categories it dismisses the progress dialog, rebuilds
 * activity.categories, binds a new CategoryAdapter and works out the selected index. It then
 * starts the movie side through updateMovieCount, updateAdapterState and startPlayback, and
 * finally wires the search box. onStart shows the matching loading indicator before a load begins.
 * Both onLoaded branches do nothing once the activity is finishing.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import app.list.CategoryAdapter;
import app.interfaces.LoadCallback;
import models.CatchUpCategory;

import oblenia.player.R;
import oblenia.player.activity.MovieActivity;

import java.util.ArrayList;

public final class MovieLoadCallback implements LoadCallback {

    public final int mode;
    public final MovieActivity activity;

    public MovieLoadCallback(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ArrayList list, String resultMessage) {
        switch (mode) {
            case 0 -> {
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();

                    // Success means the message is exactly "1"; any other message, or an empty
                    // list, falls through to the empty-state branch.
                    boolean isSuccess = resultMessage.equals("1");
                    if (isSuccess && !list.isEmpty()) {
                        if (!activity.categories.isEmpty()) {
                            activity.categories.clear();
                        }
                        // Playlist pages take the first category's name as categoryId, replacing
                        // any earlier value, and get none of the built-in entries.
                        if (activity.pageType.equals("playlist")) {
                            activity.categoryId = ((CatchUpCategory) list.get(0)).name;
                        } else {
                            // A categoryId of "0" means nothing is chosen yet, so it becomes the
                            // id of the first loaded category.
                            if (activity.categoryId.equals("0")) {
                                activity.categoryId = ((CatchUpCategory) list.get(0)).id;
                            }
                            // Four fixed entries with ids "01" to "04" come first, so the loaded
                            // categories start at index 4.
                            activity.categories.add(new CatchUpCategory("01", activity.getString(R.string.favourite)));
                            activity.categories.add(new CatchUpCategory("02", activity.getString(R.string.recently)));
                            activity.categories.add(new CatchUpCategory("03", activity.getString(R.string.recently_add)));
                            activity.categories.add(new CatchUpCategory("04", activity.getString(R.string.ai_recommend)));
                        }

                        activity.categories.addAll(list);
                        activity.categoryAdapter = new CategoryAdapter(
                                activity, activity.categories, new MovieCallbacks(activity, 1));
                        activity.categoryList.setAdapter(activity.categoryAdapter);

                        // Default selection: index 0 on playlist pages, otherwise index 4, the
                        // first loaded category after the four fixed entries.
                        int defaultPos;
                        if (activity.pageType.equals("playlist")) {
                            defaultPos = 0;
                        } else {
                            defaultPos = 4;
                        }
                        // After the assignments above, categoryId is still "0" only if the loaded
                        // value itself was "0".
                        boolean isDefaultId = activity.categoryId.equals("0");

                        if (!isDefaultId) {
                            activity.categoryAdapter.selectCategory(activity.categoryId);
                            // A linear search by id; for example, categoryId "02" matches index 1,
                            // the recently entry. If nothing matches, the default position is
                            // used.
                            int matchedIndex = -1;
                            for (int i = 0; i < activity.categories.size(); i++) {
                                if (((CatchUpCategory) activity.categories.get(i)).id.equals(activity.categoryId)) {
                                    matchedIndex = i;
                                    break;
                                }
                            }
                            activity.selectedCategory = matchedIndex;
                            if (matchedIndex == -1) {
                                activity.selectedCategory = defaultPos;
                            }
                        } else {
                            // With no specific id, the adapter highlight and selectedCategory are
                            // both set to the default position so they agree.
                            activity.categoryAdapter.setSelectedPosition(defaultPos);
                            activity.selectedCategory = defaultPos;
                        }

                        activity.categoryLoadingBar.setVisibility(View.GONE);
                        // The count and adapter state are updated before playback starts, in that
                        // order.
                        activity.updateMovieCount();
                        activity.updateAdapterState(false);
                        activity.startPlayback();

                        // Search listeners are attached only after a successful category load, so
                        // the search box has no handlers before that.
                        EditText searchEdit = activity.findViewById(R.id.edt_search);
                        searchEdit.setOnEditorActionListener(new KeyboardHideListener(activity, 6));
                        searchEdit.addTextChangedListener(new TextWatcherListener(activity, 5));
                    } else {
                        activity.categoryLoadingBar.setVisibility(View.GONE);
                        activity.updateEmptyState();
                    }
                }
            }
            default -> {
                if (!activity.isFinishing()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    // Merging the loaded movies into the screen is delegated to the static
                    // MovieActivity.onItemsLoaded, which receives the result message and list.
                    MovieActivity.onItemsLoaded(activity, resultMessage, list);
                    activity.updateAdapterState(false);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0 -> activity.progressDialog.show();
            default -> {
                // The full loading view appears only when no movies are shown yet; later loads
                // leave the current movies visible.
                if (activity.movies.isEmpty()) {
                    activity.showLoading();
                }
            }
        }
    }
}
