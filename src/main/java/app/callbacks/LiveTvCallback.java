/*
 * Handles the two loading stages of LiveTvActivity through one LoadCallback whose kind picks the
 * stage. The category stage rebuilds the category list, picks the selected index and wires up the
 * category adapter and search box. It then starts channel loading through checkAdultLock. The
 * channel stage hides progress and hands the result to LiveTvActivity.handleResult. Both stages do
 * nothing once the activity is finishing.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import app.interfaces.LoadCallback;
import models.CatchUpCategory;
import app.list.CategoryAdapter;

import oblenia.player.R;
import oblenia.player.activity.LiveTvActivity;

import java.util.ArrayList;

/**
 * One callback serves two loads, chosen by kind: 0 handles the category list and any other value
 * handles channels. onStart and onLoaded must agree on the kind.
 */
public final class LiveTvCallback implements LoadCallback {
    public final int kind;
    public final LiveTvActivity activity;

    public LiveTvCallback(LiveTvActivity liveTvActivity, int i) {
        this.kind = i;
        this.activity = liveTvActivity;
    }

    private void onCategoriesLoaded(ArrayList arrayList, String str) {
        LiveTvActivity liveTvActivity = this.activity;
        if (!liveTvActivity.isFinishing()) {
            liveTvActivity.progressDialog.dismiss();
            // Only status "1" with a non-empty list builds categories; anything else hides the
            // progress bar and shows the empty state.
            if (str.equals("1") && !arrayList.isEmpty()) {
                if (!liveTvActivity.categories.isEmpty()) {
                    liveTvActivity.categories.clear();
                }
                // Playlist pages store the first category's name as the selection. Other pages
                // keep any saved id and only replace the default "0" with the first category's id.
                if (liveTvActivity.pageType.equals("playlist")) {
                    liveTvActivity.selectedCategoryId = ((CatchUpCategory) arrayList.get(0)).name;
                } else {
                    if (liveTvActivity.selectedCategoryId.equals("0")) {
                        liveTvActivity.selectedCategoryId = ((CatchUpCategory) arrayList.get(0)).id;
                    }
                    // Three fixed entries with ids 01, 02 and 03 go ahead of the loaded list. That
                    // is why the default index is 3 here and 0 on playlist pages.
                    liveTvActivity.categories.add(new CatchUpCategory("01", liveTvActivity.getString(R.string.favourite)));
                    liveTvActivity.categories.add(new CatchUpCategory("02", liveTvActivity.getString(R.string.recently)));
                    liveTvActivity.categories.add(new CatchUpCategory("03", liveTvActivity.getString(R.string.recently_add)));
                }
                liveTvActivity.categories.addAll(arrayList);
                CategoryAdapter categoryAdapter = new CategoryAdapter(liveTvActivity, liveTvActivity.categories, new LiveTvCallbacks(liveTvActivity, 0));
                liveTvActivity.categoryAdapter = categoryAdapter;
                liveTvActivity.categoryRecyclerView.setAdapter(categoryAdapter);
                int i = liveTvActivity.pageType.equals("playlist") ? 0 : 3;
                // Example: a saved id "0" and a first loaded category with id "7" give the
                // selection "7". The list is then 01, 02, 03, 7 and so on, so the search finds
                // index 3. An id not in the list falls back to the default index.
                if (!liveTvActivity.selectedCategoryId.equals("0")) {
                    CategoryAdapter categoryAdapter2 = liveTvActivity.categoryAdapter;
                    categoryAdapter2.selectCategory(liveTvActivity.selectedCategoryId);
                    String str2 = liveTvActivity.selectedCategoryId;
                    int i2 = 0;
                    int i3 = -1;
                    while (true) {
                        ArrayList arrayList2 = liveTvActivity.categories;
                        if (i2 >= arrayList2.size()) {
                            break;
                        }
                        if (((CatchUpCategory) arrayList2.get(i2)).id.equals(str2)) {
                            i3 = i2;
                            break;
                        }
                        i2++;
                    }
                    liveTvActivity.selectedIndex = i3;
                    if (i3 == -1) {
                        liveTvActivity.selectedIndex = i;
                    }
                } else {
                    liveTvActivity.categoryAdapter.setSelectedPosition(i);
                    liveTvActivity.selectedIndex = i;
                }
                liveTvActivity.categoryProgressBar.setVisibility(View.GONE);
                // The channel count is taken before checkAdultLock starts the first page.
                liveTvActivity.countItems();
                liveTvActivity.updateAdapterState(false);
                liveTvActivity.checkAdultLock();
                EditText editText = liveTvActivity.findViewById(R.id.edt_search);
                // The text watcher is given the adapter created just above, so it must be attached
                // after that adapter exists.
                editText.setOnEditorActionListener(new KeyboardHideListener(liveTvActivity, 5));
                CategoryAdapter categoryAdapter3 = liveTvActivity.categoryAdapter;
                editText.addTextChangedListener(new TextWatcherListener(categoryAdapter3, 7));
            } else {
                liveTvActivity.categoryProgressBar.setVisibility(View.GONE);
                liveTvActivity.updateEmptyState();
            }
        }
    }

    private void showCategoryProgress() {
        this.activity.progressDialog.show();
    }

    private void onChannelsLoaded(ArrayList arrayList, String str) {
        LiveTvActivity liveTvActivity = this.activity;
        if (!liveTvActivity.isFinishing()) {
            liveTvActivity.progressBar.setVisibility(View.GONE);
            LiveTvActivity.handleResult(liveTvActivity, str, arrayList);
            // isRefreshing is cleared only after handleResult has applied the page.
            liveTvActivity.isRefreshing = Boolean.FALSE;
            liveTvActivity.updateAdapterState(false);
        }
    }

    private void showChannelProgress() {
        LiveTvActivity liveTvActivity = this.activity;
        // The full loading view appears only when no channels are shown yet; otherwise this method
        // does nothing.
        if (liveTvActivity.items.isEmpty()) {
            liveTvActivity.showLoading();
        }
    }

    @Override
    public final void onLoaded(ArrayList arrayList, String str) {
        int i = this.kind;
        switch (i) {
            case 0:
                onCategoriesLoaded(arrayList, str);
                return;
            default:
                onChannelsLoaded(arrayList, str);
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                showCategoryProgress();
                return;
            default:
                showChannelProgress();
                return;
        }
    }
}
