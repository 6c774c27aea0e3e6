/*
 * Loads radio data for RadioActivity in two chained background tasks, picked by kind. Kind 0 reads
 * the filtered live categories and keeps only those that own at least one radio stream in the
 * stored "json_live" data. It then picks a selected category and starts a kind 1 task. Kind 1
 * loads the streams of the selected category when categories exist, or all radio streams
 * otherwise, and refreshes the activity's adapter. Each task fills its own results list, and
 * onPostExecute works from that list, not from the returned status string.
 */
package app.callbacks;

import android.view.View;
import models.CatchUpCategory;
import app.iptv.util.AsyncTask;
import app.list.ListAdapter;

import oblenia.player.activity.RadioActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RadioLoadTask extends AsyncTask {
    public final int kind;
    public final RadioActivity activity;
    public final ArrayList results;

    public RadioLoadTask(RadioActivity radioActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = radioActivity;
        // Filled in doInBackground and read in onPostExecute. Each task gets a new list, so
        // chained tasks share no entries.
        this.results = new ArrayList<>();
    }

    private String loadCategories() {
        String str = "0";
        // Returns "1" only when the store call succeeds; an exception leaves "0" and an empty
        // results list.
        try {
            ArrayList arrayList = this.results;
            RadioActivity radioActivity = this.activity;
            arrayList.addAll(radioActivity.contentStore.getFilteredCategories("json_live_cat", radioActivity.settings.getFilter("filter_live")));
            str = "1";
        } catch (Exception unused) {
        }
        return str;
    }

    private String loadStreams() {
        RadioActivity radioActivity;
        boolean z;
        try {
            radioActivity = this.activity;
            z = radioActivity.hasCategories;
        } catch (Exception unused) {
            return "0";
        }
        ContentStore contentStore = radioActivity.contentStore;
        ArrayList arrayList = this.results;
        try {
            // hasCategories is set by the category task before it starts this one, so stream
            // loading follows the category outcome.
            if (z) {
                arrayList.addAll(contentStore.getRadioStreamsByCategory(radioActivity.selectedCategoryId));
            } else {
                arrayList.addAll(contentStore.getRadioStreams());
            }
            return "1";
        } catch (Exception unused) {
        }
        return "0";
    }

    private void onCategoriesLoaded(String str) {
        RadioActivity radioActivity = this.activity;
        if (!radioActivity.isFinishing()) {
            radioActivity.progressDialog.dismiss();
            // The category list is cleared before refilling, so an empty load leaves no categories
            // and hides the recycler.
            radioActivity.categoryList.clear();
            ArrayList arrayList = this.results;
            if (!arrayList.isEmpty()) {
                ContentStore contentStore = radioActivity.contentStore;
                ArrayList arrayList2 = new ArrayList();
                try {
                    // A missing value or malformed JSON leaves the id list empty, so no category
                    // survives the filter below.
                    String storedValue = contentStore.getString2("json_live", null);
                    if (storedValue != null) {
                        JSONArray jSONArray = new JSONArray(storedValue);
                        HashSet hashSet = new HashSet();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            if (jSONObject.getString("stream_type").equals("radio_streams")) {
                                String strOptString = jSONObject.optString("category_id", "");
                                // Example: radio_streams entries with category ids "5", "9" and
                                // "5" collect 5 and 9 once each, so loaded categories 3, 5 and 9
                                // shrink to 5 and 9. Entries with an empty category id are
                                // skipped.
                                if (!strOptString.isEmpty() && hashSet.add(strOptString)) {
                                    arrayList2.add(strOptString);
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                }
                // keep only categories that contain radio streams
                HashSet hashSet2 = new HashSet(arrayList2);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    CatchUpCategory catchUpCategory = (CatchUpCategory) it.next();
                    if (hashSet2.contains(catchUpCategory.id)) {
                        radioActivity.categoryList.add(catchUpCategory);
                    }
                }
            }
            boolean zIsEmpty = radioActivity.categoryList.isEmpty();
            radioActivity.hasCategories = !zIsEmpty;
            if (!zIsEmpty) {
                radioActivity.categoryRecycler.setVisibility(View.VISIBLE);
                // A default "0", or a saved id no longer in the list, is replaced by the first
                // kept category.
                if (radioActivity.selectedCategoryId.equals("0") || radioActivity.findCategoryIndex(radioActivity.selectedCategoryId) == -1) {
                    radioActivity.selectedCategoryId = ((CatchUpCategory) radioActivity.categoryList.get(0)).id;
                }
                // The adapter is created once on the same categoryList object; later loads reuse
                // it with notifyDataSetChanged.
                if (radioActivity.categoryAdapter == null) {
                    ArrayList arrayList3 = radioActivity.categoryList;
                    RadioActivityHolder radioActivityHolder = new RadioActivityHolder(radioActivity);
                    ListAdapter radioCategoryAdapter = new ListAdapter(radioActivity, arrayList3, radioActivityHolder);
                    radioActivity.categoryAdapter = radioCategoryAdapter;
                    radioActivity.categoryRecycler.setAdapter(radioCategoryAdapter);
                } else {
                    radioActivity.categoryAdapter.notifyDataSetChanged();
                }
                int index = radioActivity.findCategoryIndex(radioActivity.selectedCategoryId);
                if (index == -1) {
                    index = 0;
                }
                ListAdapter radioCategoryAdapter2 = radioActivity.categoryAdapter;
                radioCategoryAdapter2.selectedPosition = index;
                radioCategoryAdapter2.notifyDataSetChanged();
                new RadioLoadTask(radioActivity, 1).execute();
                return;
            }
            // With no categories the selection goes back to "0", and the stream task loads every
            // radio stream.
            radioActivity.selectedCategoryId = "0";
            radioActivity.categoryRecycler.setVisibility(View.GONE);
            new RadioLoadTask(radioActivity, 1).execute();
        }
    }

    private void onStreamsLoaded(String str) {
        RadioActivity radioActivity = this.activity;
        if (!radioActivity.isFinishing()) {
            radioActivity.progressDialog.dismiss();
            ArrayList arrayList = this.results;
            // Both branches clear streamList and reload the adapter, so an empty result shows an
            // empty list instead of the previous streams.
            if (arrayList.isEmpty()) {
                radioActivity.streamList.clear();
                RadioActivity.loadAllAdapter(radioActivity);
            } else {
                radioActivity.streamList.clear();
                radioActivity.streamList.addAll(arrayList);
                RadioActivity.loadAllAdapter(radioActivity);
            }
        }
    }

    @Override
    public final String doInBackground() {
        int i = this.kind;
        switch (i) {
            case 0:
                return loadCategories();
            default:
                return loadStreams();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int i = this.kind;
        String str = (String) obj;
        switch (i) {
            case 0:
                onCategoriesLoaded(str);
                return;
            default:
                onStreamsLoaded(str);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        this.activity.progressDialog.show();
    }
}
