/*
 * Downloads one catalog (live streams, VOD streams or series) from the account's player_api.php
 * endpoint in doInBackground, then in onPostExecute stores the response when its item count has
 * changed. The kind field picks the catalog in both methods, so one instance handles one catalog
 * from request to storage. Each completion passes control back to the activity: live leads to
 * syncMovies, VOD to syncSeries, and any other kind to onSyncComplete, which forms a chain.
 * Changes are flagged through the shared AppConstants.liveReload and seriesReload strings for
 * other code to read.
 */
package app.callbacks;

import constants.AppConstants;
import oblenia.player.activity.DataSyncActivity;
import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;

public final class DataSyncTask extends AsyncTask {
    /**
     * Selects the catalog: 0 is live, 1 is VOD, and every other value, negatives included, is
     * treated as series in both doInBackground and onPostExecute.
     */
    public final int kind;
    /**
     * Supplies credentials and URL building through prefsHelper, stored counts and JSON through
     * dbHelper, and the next step of the chain.
     */
    public final DataSyncActivity activity;

    public DataSyncTask(DataSyncActivity dataSyncActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = dataSyncActivity;
    }

    private void onCancel() {
    }

    private void onPrepare() {
    }

    private void onRelease() {
    }

    @Override // app.iptv.util.AsyncTask
    public final String doInBackground() {
        String str;
        // Each branch builds the same request from buildUrl("player_api.php") and an auth body
        // holding an action name, the stored username and the stored password, and returns
        // whatever fetchWithFallback yields. Only the action name differs between branches.
        switch (this.kind) {
            case 0: {
                DataSyncActivity dataSyncActivity = this.activity;
                str = "";
                try {
                    return PlayerUtils.fetchWithFallback(dataSyncActivity.prefsHelper.buildUrl("player_api.php"), PlayerUtils.buildAuthBody("get_live_streams", dataSyncActivity.prefsHelper.getUsername(), dataSyncActivity.prefsHelper.getPassword()));
                } catch (Exception e) {
                    // Any exception becomes an empty string, which onPostExecute treats as no
                    // data, so the stored catalog is left as it was.
                    return str;
                }
            }
            case 1: {
                DataSyncActivity dataSyncActivity = this.activity;
                str = "";
                try {
                    return PlayerUtils.fetchWithFallback(dataSyncActivity.prefsHelper.buildUrl("player_api.php"), PlayerUtils.buildAuthBody("get_vod_streams", dataSyncActivity.prefsHelper.getUsername(), dataSyncActivity.prefsHelper.getPassword()));
                } catch (Exception e) {
                    return str;
                }
            }
            default: {
                DataSyncActivity dataSyncActivity = this.activity;
                str = "";
                try {
                    return PlayerUtils.fetchWithFallback(dataSyncActivity.prefsHelper.buildUrl("player_api.php"), PlayerUtils.buildAuthBody("get_series", dataSyncActivity.prefsHelper.getUsername(), dataSyncActivity.prefsHelper.getPassword()));
                } catch (Exception e) {
                    return str;
                }
            }
        }
    }

    @Override // app.iptv.util.AsyncTask
    public final void onPostExecute(Object obj) {
        int kind = this.kind;
        DataSyncActivity dataSyncActivity = this.activity;
        // The three branches follow one pattern: check the result, compare counts, maybe store,
        // then continue the chain from the finally block.
        switch (kind) {
            case 0:
                String liveJson = (String) obj;
                try {
                    // A finishing activity, a null result or an empty string skips storage; these
                    // early returns still run the finally block below.
                    if (!dataSyncActivity.isFinishing() && liveJson != null && !liveJson.isEmpty()) {
                        int liveCount = DataSyncActivity.countJsonItems(dataSyncActivity, liveJson);
                        // Only a non-zero count that differs from the stored one is saved.
                        // Example: stored 120, response counts 125, so 125 and the new JSON are
                        // written and liveReload becomes "1"; a response counting 120 or 0 writes
                        // nothing. A change in content with an unchanged count is therefore not
                        // stored.
                        if (liveCount != 0 && liveCount != dataSyncActivity.dbHelper.getLiveSizeAll()) {
                            dataSyncActivity.dbHelper.setInt("live_size_all", liveCount);
                            dataSyncActivity.dbHelper.setString("json_live", liveJson);
                            // Live and movie changes share the liveReload flag; series changes
                            // set seriesReload instead.
                            AppConstants.liveReload = "1";
                            return;
                        }
                        return;
                    }
                    return;
                } finally {
                    int ignored = DataSyncActivity.INITIAL_COUNT;
                    // Runs on every path, including an exception from countJsonItems or dbHelper,
                    // so the movie step starts even when the live step stored nothing.
                    dataSyncActivity.syncMovies();
                    shutdown();
                }
            case 1:
                String movieJson = (String) obj;
                try {
                    if (!dataSyncActivity.isFinishing() && movieJson != null && !movieJson.isEmpty()) {
                        int movieCount = DataSyncActivity.countJsonItems(dataSyncActivity, movieJson);
                        if (movieCount != 0 && movieCount != dataSyncActivity.dbHelper.getMovieSizeAll()) {
                            dataSyncActivity.dbHelper.setInt("movie_size_all", movieCount);
                            dataSyncActivity.dbHelper.setString("json_movie", movieJson);
                            AppConstants.liveReload = "1";
                            return;
                        }
                        return;
                    }
                    return;
                } finally {
                    int ignored = DataSyncActivity.INITIAL_COUNT;
                    // Second link of the chain; the series step follows whether or not the VOD
                    // data changed.
                    dataSyncActivity.syncSeries();
                    shutdown();
                }
            default:
                String seriesJson = (String) obj;
                try {
                    if (!dataSyncActivity.isFinishing() && seriesJson != null && !seriesJson.isEmpty()) {
                        int seriesCount = DataSyncActivity.countJsonItems(dataSyncActivity, seriesJson);
                        if (seriesCount != 0 && seriesCount != dataSyncActivity.dbHelper.getSeriesSizeAll()) {
                            dataSyncActivity.dbHelper.setInt("series_size_all", seriesCount);
                            dataSyncActivity.dbHelper.setString("json_series", seriesJson);
                            AppConstants.seriesReload = "1";
                            return;
                        }
                        return;
                    }
                    return;
                } finally {
                    int ignored = DataSyncActivity.INITIAL_COUNT;
                    // Last link of the chain: the activity is told the series response has been
                    // handled, whatever that response held.
                    dataSyncActivity.onSyncComplete();
                    shutdown();
                }
        }
    }

    @Override // app.iptv.util.AsyncTask
    public final void onPreExecute() {
        // No preparation is done for any kind.
        switch (this.kind) {
            default:
                return;
        }
    }
}
