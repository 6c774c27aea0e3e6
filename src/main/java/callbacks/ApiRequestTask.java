package callbacks;

import java.util.ArrayList;

import app.interfaces.LoadCallback;
import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;
import app.model.ActivationCode;

import okhttp3.MultipartBody;

import prefs.AppPreferences;

/**
 * A request to the app backend (the api_url setting) whose NEMOSOFTS_APP answer lists accounts:
 * get_activation_code (SignInCodeActivity) and get_device_user (SignInDeviceActivity). Each entry
 * with a url and a username becomes an ActivationCode. The status is "1" once the answer is read,
 * so an unknown code or device gives "1" with an empty list; no answer gives "0".
 */
public final class ApiRequestTask extends AsyncTask {

    public final LoadCallback callback;
    public final MultipartBody body;
    public final ArrayList<ActivationCode> items = new ArrayList<>();

    public ApiRequestTask(LoadCallback callback, MultipartBody body) {
        super(0);
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            org.json.JSONArray entries = new org.json.JSONObject(PlayerUtils.fetchWithFallback(AppPreferences.getBackendUrl(), body))
                    .getJSONArray("NEMOSOFTS_APP");
            for (int i = 0; i < entries.length(); i++) {
                org.json.JSONObject entry = entries.getJSONObject(i);
                if (entry.has("url") && entry.has("username")) {
                    ActivationCode account = new ActivationCode();
                    account.url = entry.getString("url");
                    account.username = entry.getString("username");
                    account.password = entry.optString("password", "");
                    items.add(account);
                }
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onLoaded(items, (String) result);
        shutdown();
    }
}
