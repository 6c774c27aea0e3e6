/*
 * Runs one of five background loads, chosen by the constructor, and hands the outcome to a screen
 * or callback: a series search, program guide listings, catch-up listings that have an archive, a
 * form post to the backend for trial or feedback replies, and movie images from TMDB. Each
 * constructor fixes kind and packs its inputs into the loosely typed fields target, host, service
 * and items, whose meaning changes with kind. doInBackground, onPreExecute and onPostExecute each
 * switch on kind and cast these fields back. doInBackground returns the status "1" or "0", and
 * onPostExecute updates views or calls callbacks from items and that status.
 */
package app.async;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.ThemoviedbAPI;

import app.callbacks.ContentStore;
import callbacks.EpgLoadTask;
import app.callbacks.SearchLoadCallback;
import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;
import app.licenses.ComponentHolder;
import app.list.OptionAdapter;

import app.feedback.FeedbackSender;
import okhttp3.MultipartBody;

import oblenia.player.R;
import oblenia.player.activity.CatchUpEpgActivity;
import oblenia.player.activity.GalleryActivity;
import oblenia.player.activity.SearchActivity;
import oblenia.player.activity.TrialAccountActivity;


import prefs.AppPreferences;

import listeners.ListCallback;

import model.EpgItem;
import model.ImageItem;
import model.SeriesItem;

/**
 * The four Object fields act as a per-kind slot table, so every cast in the three hooks must match
 * what the constructor for that kind stored; changing one constructor without the matching switch
 * arm causes a ClassCastException.
 */
public final class DataLoadTask extends AsyncTask {
    /**
     * Holds the query (kind 0), the ListCallback (1), the ComponentHolder (2), the image id (4),
     * or, for kind 3, the response's success value, which doInBackground overwrites.
     */
    public Object target;

    /**
     * Holds the ContentStore (3), the SearchLoadCallback (0), the ComponentHolder (4) or the
     * request form (1 and 2).
     */
    public final Object host;
    /**
     * Holds the ContentStore used to search (0), the form to post (3) or the AppPreferences used
     * to build URLs and read keys (1, 2, 4).
     */
    public final Object service;
    /**
     * Selects the branch in every hook: 0 series search, 1 guide, 2 catch-up, 3 backend post, and
     * 4, which every hook handles in its default branch, for images.
     */
    public final int kind;
    /**
     * Holds an ArrayList of results for every kind except 3, where it holds the message string
     * from the response.
     */
    public java.io.Serializable items;

    /**
     * target and items start as "0" and "", and doInBackground replaces them with the response's
     * success and MSG values; if parsing fails before the loop, they keep these defaults.
     */
    public DataLoadTask(ContentStore context, MultipartBody mediaTypes) {
        super(0);
        this.kind = 3;
        this.target = "0";
        this.items = "";
        this.host = context;
        this.service = mediaTypes;
    }

    public DataLoadTask(SearchActivity activity, String query, SearchLoadCallback callback) {
        super(0);
        this.kind = 0;
        this.items = new java.util.ArrayList<>();
        this.host = callback;
        this.target = query;
        this.service = new ContentStore(activity);
    }

    public DataLoadTask(androidx.nemosofts.BaseActivity context, ListCallback listCallback, MultipartBody mediaTypes) {
        super(0);
        this.kind = 1;
        this.items = new java.util.ArrayList<>();
        this.target = listCallback;
        this.host = mediaTypes;
        this.service = new AppPreferences(context);
    }

    public DataLoadTask(CatchUpEpgActivity activity, ComponentHolder holder, MultipartBody mediaTypes) {
        super(0);
        this.kind = 2;
        this.items = new java.util.ArrayList<>();
        this.target = holder;
        this.host = mediaTypes;
        this.service = new AppPreferences(activity);
    }

    public DataLoadTask(GalleryActivity activity, String imageId, ComponentHolder holder) {
        super(0);
        this.kind = 4;
        this.items = new java.util.ArrayList<>();
        this.target = imageId;
        this.host = holder;
        this.service = new AppPreferences(activity);
    }

        /**
         * Does the work for the selected kind and reports "1" on success or "0" on failure; every
         * branch swallows its exceptions, so a failure surfaces only as "0".
         */
        @Override
    public final String doInBackground() {
        switch (kind) {
            case 0: {
                try {
                    ContentStore contentStore = (ContentStore) service;
                    String searchTerm = (String) target;
                    // The search results are copied into a new list so that reversing it cannot
                    // touch the list the store returned.
                    java.util.List seriesList = contentStore.searchSeries(searchTerm);
                    java.util.ArrayList series = new java.util.ArrayList(seriesList);

                    if (!series.isEmpty()) {
                        // Reversing before taking the first 20 keeps the last 20 results, newest
                        // first: with 30 results, entries 29 down to 10 are added.
                        java.util.Collections.reverse(series);
                        int limit = Math.min(20, series.size());
                        int i = 0;
                        while (i < limit) {
                            SeriesItem seriesItem = (SeriesItem) series.get(i);
                            ((java.util.ArrayList) items).add(seriesItem);
                            i++;
                        }
                        return "1";
                    }
                } catch (Exception ignored) {
                }
                // Reached both when the search found nothing and when it threw, so the callback
                // cannot tell the two apart.
                return "0";
            }
            case 1: {
                try {
                    // The guide is fetched by posting the caller's form to player_api.php at the
                    // URL built from the stored preferences.
                    String response = PlayerUtils.fetchWithFallback(((AppPreferences) service).buildApiUrl("player_api.php"), (MultipartBody) host);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);

                    if (jsonObject.has("epg_listings")) {
                        org.json.JSONArray jsonArray = jsonObject.getJSONArray("epg_listings");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            org.json.JSONObject obj = jsonArray.getJSONObject(i);
                            // These values are discarded, but getString still throws when a key is
                            // missing, which ends the whole load with "0" and keeps only the
                            // entries added so far.
                            obj.getString("start");
                            obj.getString("end");
                            String title = obj.getString("title");
                            String startTimestamp = obj.getString("start_timestamp");
                            String stopTimestamp = obj.getString("stop_timestamp");
                            ((java.util.ArrayList) items).add(new EpgItem(title, startTimestamp, stopTimestamp));
                        }
                    }
                    // Also returned when the response has no epg_listings key, in which case items
                    // stays empty.
                    return "1";
                } catch (Exception ignored) {
                    return "0";
                }
            }
            case 2: {
                try {
                    String response = PlayerUtils.fetchWithFallback(((AppPreferences) service).buildApiUrl("player_api.php"), (MultipartBody) host);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    boolean hasEpg = jsonObject.has("epg_listings");
                    // This local list is the same object as the field, so entries added here reach
                    // onPostExecute.
                    java.util.ArrayList items = (java.util.ArrayList) this.items;

                    if (hasEpg) {
                        org.json.JSONArray jsonArray = jsonObject.getJSONArray("epg_listings");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            org.json.JSONObject obj = jsonArray.getJSONObject(i);
                            obj.getString("id");
                            String start = obj.getString("start");
                            String end = obj.getString("end");
                            String title = obj.getString("title");
                            String startTimestamp = obj.getString("start_timestamp");
                            String stopTimestamp = obj.getString("stop_timestamp");
                            // has_archive must be present and an integer, or getInt throws and the
                            // load ends with "0".
                            int hasArchive = obj.getInt("has_archive");
                            // Only listings with an archive (has_archive equal to 1) are kept;
                            // every other listing is dropped.
                            if (obj.getInt("has_archive") == 1) {
                                EpgItem archiveEpgItem = new EpgItem(start, end, title, startTimestamp, stopTimestamp, hasArchive);
                                items.add(archiveEpgItem);
                            }
                        }
                    }
                    return "1";
                } catch (Exception ignored) {
                    return "0";
                }
            }
            case 3: {
                try {
                    // Unlike the guide kinds, this posts to the backend URL from AppPreferences
                    // rather than to player_api.php.
                    String apiResponse = PlayerUtils.fetchWithFallback(AppPreferences.getBackendUrl(), (MultipartBody) service);
                    org.json.JSONObject root = new org.json.JSONObject(apiResponse);
                    org.json.JSONArray dataArray = root.getJSONArray("NEMOSOFTS_APP");
                    // Each array element overwrites target and items, so only the last element's
                    // success and MSG values survive; an empty array leaves the defaults and still
                    // returns "1".
                    for (int i = 0; i < dataArray.length(); i++) {
                        org.json.JSONObject obj = dataArray.getJSONObject(i);
                        target = obj.getString("success");
                        items = obj.getString("MSG");
                    }
                    return "1";
                } catch (Exception e) {
                }
                return "0";
            }
            default: {
                try {
                    String responseJson = "";
                    AppPreferences appPreferences = (AppPreferences) service;
                    SharedPreferences sharedPreferences = (SharedPreferences) appPreferences.preferences;
                    String tmdbKey = sharedPreferences.getString("tmdb_key", "");
                    String imageId = (String) target;
                    // When imageId is null, responseJson is never filled, so the JSON parse below
                    // throws and the load returns "0".
                    if (imageId != null && tmdbKey != null) {
                        String movieImagesUrl = ThemoviedbAPI.getMovieImages(imageId);
                        String bearerAuth = PlayerUtils.fetchJsonWithBearer(movieImagesUrl, tmdbKey);
                        responseJson = bearerAuth;
                    }
                    // Backdrops are added first and posters after them; both arrays must exist,
                    // and a missing posters array fails the load after the backdrops are already
                    // added.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(responseJson);
                    org.json.JSONArray backdrops = jsonObject.getJSONArray("backdrops");
                    for (int i = 0; i < backdrops.length(); i++) {
                        org.json.JSONObject backdrop = backdrops.getJSONObject(i);
                        String filePath = backdrop.getString("file_path");
                        int width = backdrop.getInt("width");
                        int height = backdrop.getInt("height");
                        ((java.util.ArrayList) items).add(new ImageItem(height, width, filePath));
                    }
                    org.json.JSONArray posters = jsonObject.getJSONArray("posters");
                    for (int i = 0; i < posters.length(); i++) {
                        org.json.JSONObject poster = posters.getJSONObject(i);
                        String filePath = poster.getString("file_path");
                        int width = poster.getInt("width");
                        int height = poster.getInt("height");
                        ((java.util.ArrayList) items).add(new ImageItem(height, width, filePath));
                    }
                    return "1";
                } catch (Exception e) {
                }
                return "0";
            }
        }
    }

        /**
         * Consumes the status string from doInBackground and the items collected for the current
         * kind, then notifies the matching screen or callback.
         */
        @Override
    public final void onPostExecute(Object o) {
        // The argument is always one of the strings "1" or "0" returned by doInBackground.
        String status = (String) o;
        switch (kind) {
            case 0: {
                String result = status;
                ((SearchLoadCallback) host).onLoaded((java.util.ArrayList) items, result);
                return;
            }
            case 1: {
                ((ListCallback) target).onProgramsLoaded((java.util.ArrayList) items);
                return;
            }
            case 2: {
                ComponentHolder holder = (ComponentHolder) target;
                java.util.ArrayList epgList = (java.util.ArrayList) items;
                CatchUpEpgActivity activity = (CatchUpEpgActivity) holder.target;
                // A closing activity is left untouched, including its progress dialog.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    // The status is not consulted; whether the list is empty decides between
                    // showing listings and showing the empty state.
                    if (!epgList.isEmpty()) {
                        // The new listings replace any earlier ones instead of being appended.
                        if (!activity.epgList.isEmpty()) {
                            activity.epgList.clear();
                        }
                        activity.epgList.addAll(epgList);

                        new EpgLoadTask(activity, 1).execute();
                    } else {
                        activity.setEmptyState(false);
                    }
                }
                return;
            }
            case 3: {
                String result = status;
                // The ContentStore's own kind decides which screen made the post: 3 means the
                // trial account screen, and any other value means the feedback sender.
                switch (((ContentStore) host).kind) {
                    case 3: {
                        TrialAccountActivity trialAccountActivity = (TrialAccountActivity) ((ContentStore) host).holder;
                        if (trialAccountActivity.isFinishing()) {
                            return;
                        }
                        trialAccountActivity.progressDialog.dismiss();
                        // On a failed request, only an error toast is shown; the message view and
                        // the trial controls stay as they were.
                        if (!result.equals("1")) {
                            Toasty.makeText(trialAccountActivity, trialAccountActivity.getString(R.string.err_server_not_connected), 0);
                            return;
                        }
                        String resultStatus = (String) target;
                        // A success value of "1" or "2" shows the trial option, with false or true
                        // passed to showTrialOption respectively. Any other value hides the trial
                        // buttons, shows the stored trial_note text and switches the message to a
                        // different color.
                        switch (resultStatus) {
                            case "1": {
                                TrialAccountActivity.showTrialOption(trialAccountActivity, false);
                                trialAccountActivity.messageView.setTextColor(trialAccountActivity.getColor(R.color.color_setting_5));
                                break;
                            }
                            case "2": {
                                TrialAccountActivity.showTrialOption(trialAccountActivity, true);
                                trialAccountActivity.messageView.setTextColor(trialAccountActivity.getColor(R.color.color_setting_5));
                                break;
                            }
                            default: {
                                trialAccountActivity.loginText.setText("");
                                trialAccountActivity.trialButtonContainer.setVisibility(View.GONE);
                                trialAccountActivity.trialNote.setVisibility(View.VISIBLE);
                                trialAccountActivity.trialNote.setText(((SharedPreferences) trialAccountActivity.accountHelper.preferences).getString("trial_note", ""));
                                trialAccountActivity.messageView.setTextColor(trialAccountActivity.getColor(R.color.color_setting_1));
                                break;
                            }
                        }
                        // The server's MSG text is shown in every outcome of a successful request,
                        // after the color has been chosen.
                        trialAccountActivity.messageView.setText((String) items);
                        return;
                    }
                    default: {
                        FeedbackSender feedbackSender = (FeedbackSender) ((ContentStore) host).holder;
                        Activity activity = (Activity) feedbackSender.activity;
                        // A toast with the server's message is shown only when both the request
                        // and the server's success value are "1"; a successful request with any
                        // other success value shows nothing.
                        if (result.equals("1")) {
                            String resultStatus = (String) target;
                            if (resultStatus.equals("1")) {
                                String message = (String) items;
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                        // The feedback dialog is dismissed in every outcome.
                        feedbackSender.dismissDialog();
                        return;
                    }
                }
            }
            default: {
                String result = status;
                ComponentHolder holder = (ComponentHolder) host;
                java.util.ArrayList images = (java.util.ArrayList) items;
                GalleryActivity activity = (GalleryActivity) holder.target;
                // Three outcomes each set up the view and then call showResult: images found, no
                // images found (err_no_data_found) and a failed request
                // (err_server_not_connected).
                if (result.equals("1")) {
                    if (!images.isEmpty()) {
                        // New images are appended to the activity's list, and a fresh adapter is
                        // then built over the whole list rather than over just this batch.
                        activity.items.addAll(images);
                        OptionAdapter adapter = new OptionAdapter(activity.items, new androidx.media3.decoder.mpegh.TargetCallback(activity, 28), 5);
                        activity.recyclerView.setAdapter(adapter);
                        activity.recyclerView.scheduleLayoutAnimation();
                        activity.showResult();
                    } else {
                        activity.message = activity.getString(R.string.err_no_data_found);
                        activity.showResult();
                    }
                } else {
                    activity.message = activity.getString(R.string.err_server_not_connected);
                    activity.showResult();
                }
                return;
            }
        }
    }

        /**
         * Prepares the UI for the current kind before the load starts, through callbacks, a
         * progress dialog or a progress bar.
         */
        @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0: {
                SearchLoadCallback callback = (SearchLoadCallback) host;
                callback.onStart();
                return;
            }
            case 1: {
                ListCallback callback = (ListCallback) target;
                callback.onStart();
                return;
            }
            case 2: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) ((ComponentHolder) target).target;
                activity.progressDialog.show();
                return;
            }
            case 3: {
                ContentStore contentStore = (ContentStore) host;
                contentStore.onStart();
                return;
            }
            default: {
                GalleryActivity activity = (GalleryActivity) ((ComponentHolder) host).target;
                // The progress bar and the hidden empty view apply only when the gallery has no
                // items yet, so a later load leaves the existing grid visible.
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
