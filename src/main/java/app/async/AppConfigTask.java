package app.async;

import android.content.ContentValues;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;
import oblenia.player.activity.LauncherActivity;
import oblenia.player.utils.helper.AdsHelper;
import oblenia.player.utils.helper.DatabaseHelper;
import okhttp3.MultipartBody;
import prefs.AppPreferences;

/**
 * The app's configuration, asked of the app backend (api_url) once by the start before it hands
 * on (action "app_details"). The first entry of the NEMOSOFTS_APP answer holds each setting under
 * the key its reader uses, the rows of the DNS lists and of the configured pages under their
 * tables' names, "is_maintenance" and "app_version". What the answer leaves out stays as stored,
 * and with no answer everything stays. The result is the "from" that DialogActivity shows:
 * "maintenance" while the service is down, "upgrade" when the answer names a version newer than
 * the app's, else "".
 */
public final class AppConfigTask extends AsyncTask {
    public static final String APP_VERSION = "6.4.0";
    private static final String[] INT_KEYS = {"is_theme", "is_theme_epg"};
    private static final String[] BOOLEAN_KEYS = {"is_trial", "is_xui_dns", "is_stream_dns", "select_xui",
            "select_stream", "select_playlist", "select_device_id", "select_activation_code", "select_single",
            "is_local_storage", "is_download", "is_radio", "is_xui", "episodes_order"};
    private static final String[] STRING_KEYS = {"trial_note", "tmdb_key", "app_author", "app_email",
            "app_website", "app_contact", "app_description"};
    // Each table with its columns, which are also the fields of its rows in the answer.
    private static final String[][] TABLES = {
            {"tbl_dns_xui", "dns_title", "dns_base"},
            {"tbl_dns_stream", "dns_title", "dns_base"},
            {"select_page", "select_page_id", "title", "redirect_type", "page_data"}};

    public final LauncherActivity activity;
    private final MultipartBody body;

    public AppConfigTask(LauncherActivity activity) {
        super(0);
        this.activity = activity;
        this.body = new AdsHelper(activity).getApiRequest("app_details", "", "", "", "");
    }

    @Override
    public String doInBackground() {
        try {
            JSONObject config = new JSONObject(PlayerUtils.fetchWithFallback(AppPreferences.getBackendUrl(), body))
                    .getJSONArray("NEMOSOFTS_APP").getJSONObject(0);
            SharedPreferences.Editor editor = new AppPreferences(activity).editor;
            for (String key : INT_KEYS) {
                if (config.has(key)) editor.putInt(key, config.getInt(key));
            }
            for (String key : BOOLEAN_KEYS) {
                if (config.has(key)) editor.putBoolean(key, config.getBoolean(key));
            }
            for (String key : STRING_KEYS) {
                if (config.has(key)) editor.putString(key, config.getString(key));
            }
            // All is read before anything is stored, so a malformed answer changes nothing.
            ArrayList<ArrayList<ContentValues>> tables = new ArrayList<>();
            for (String[] table : TABLES) {
                JSONArray rows = config.optJSONArray(table[0]);
                ArrayList<ContentValues> values = rows == null ? null : new ArrayList<>();
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    ContentValues row = new ContentValues();
                    for (int c = 1; c < table.length; c++) {
                        row.put(table[c], rows.getJSONObject(i).getString(table[c]));
                    }
                    values.add(row);
                }
                tables.add(values);
            }
            editor.apply();
            DatabaseHelper helper = new DatabaseHelper(activity);
            for (int t = 0; t < TABLES.length; t++) {
                if (tables.get(t) == null) continue;
                helper.db.delete(TABLES[t][0], null, null);
                for (ContentValues row : tables.get(t)) {
                    helper.db.insert(TABLES[t][0], null, row);
                }
            }
            if (config.optBoolean("is_maintenance")) return "maintenance";
            return isNewer(config.optString("app_version"), APP_VERSION) ? "upgrade" : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        activity.proceed((String) result);
        shutdown();
    }

    // Whether version a is newer than b, number by number ("7.0.0" and "6.10" are newer than "6.4.0").
    public static boolean isNewer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
