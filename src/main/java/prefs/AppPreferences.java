package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.nemosofts.AppContext;
import androidx.nemosofts.utils.PlayerAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import encoding.TextEncoder;
import models.ItemDetails;
import models.ItemInfo;

/**
 * The app's settings and the signed-in account, over the SharedPreferences file
 * "APPLICATION_ID_sp_nemosofts". The screens read the file under three field names
 * (sharedPreferences, preferences, prefs) and write through editor.
 */
public class AppPreferences {

    public static final String PREF_NAME = "APPLICATION_ID_sp_nemosofts";

    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final TextEncoder encoder = new TextEncoder();
    private final Context context;

    public AppPreferences(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        prefs = sharedPreferences;
        editor = sharedPreferences.edit();
    }

    // The discarded `new PrefsHelper(activity, 6)` of ActionClickListener.
    public AppPreferences(Context context, int kind) {
        this(context);
    }

    // Plain values; a missing key reads as "".
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getDate(String key) {
        return getString(key);
    }

    public Boolean getFlag(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    // A missing key reads as true: SignInActivity hides the trial button only when is_trial is
    // stored as false.
    public Boolean getBooleanValue(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    // The login type: none, one_ui, stream, playlist, single_stream, videos.
    public String getLoginType() {
        return sharedPreferences.getString("login_type", "none");
    }

    public String getAppType() {
        return getLoginType();
    }

    public void setLoginType(String type) {
        editor.putString("login_type", type);
        editor.apply();
    }

    // The playlist's name, which the playlist home shows as its user.
    public void setPlaylistName(String name) {
        editor.putString("user_name", name);
        editor.apply();
    }

    // The saved user (DatabaseHelper) that is signed in.
    public void setUserData(String userId) {
        editor.putString("user_id", userId);
        editor.apply();
    }

    public String getUserId() {
        return getString("user_id");
    }

    // The Xtream/1-stream account: the name given to it, the server URL, user and password.
    public void setLoginData(String anyName, String serverUrl, String userName, String password) {
        editor.putString("any_name", anyName);
        editor.putString("server_url", serverUrl);
        editor.putString("user_name", userName);
        editor.putString("user_password", password);
        editor.apply();
    }

    // The account as the panel returned it at sign-in (ProfileActivity shows it).
    public void setLoginDetails(ItemInfo info, ItemDetails details) {
        if (info != null) {
            editor.putString("status", info.status);
            editor.putString("exp_date", info.expDate);
            editor.putString("active_cons", info.activeCons);
            editor.putString("max_connections", info.maxConnections);
            editor.putString("message", info.message);
        }
        editor.apply();
    }

    public String getProfileName() {
        return getString("any_name");
    }

    public String getUserName() {
        return getString("user_name");
    }

    public String getUsername() {
        return getUserName();
    }

    public String getPassword() {
        return getString("user_password");
    }

    public String getServerUrl() {
        return getString("server_url");
    }

    // The server URL followed by a path, e.g. "player_api.php".
    public String getServerUrl(String path) {
        String url = getServerUrl();
        return (url.isEmpty() || url.endsWith("/") ? url : url + "/") + path;
    }

    public String buildUrl(String path) {
        return getServerUrl(path);
    }

    public String buildApiUrl(String path) {
        return getServerUrl(path);
    }

    public String getApiUrl(String path) {
        return getServerUrl(path);
    }

    // The app backend (add_trial, get_trial, activation codes, device accounts); a setting, so
    // that a run or a test points it at this machine.
    public static String getBackendUrl() {
        return AppContext.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString("api_url", "https://service.example/api");
    }

    // A live channel's stream URL: a playlist login keeps the URL itself as the stream id, other
    // logins build it from the account (is_xui, live_format .ts or .m3u8).
    public String getLiveUrl(String streamId) {
        if (getLoginType().equals("playlist")) {
            return streamId;
        }
        return PlayerAPI.getLiveURL(sharedPreferences.getBoolean("is_xui", true), getServerUrl(""),
                getUsername(), getPassword(), streamId, sharedPreferences.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
    }

    public String getExpDate() {
        return getString("exp_date");
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("islogged", false);
    }

    public boolean isLogged() {
        return isLoggedIn();
    }

    public boolean isUserInfoAvailable() {
        return isLoggedIn();
    }

    // Signs out: the login type goes back to "none" and the content dates are cleared.
    public void logout() {
        editor.putBoolean("islogged", false);
        editor.putString("login_type", "none");
        editor.putString("date_tv", "");
        editor.putString("date_movies", "");
        editor.putString("date_series", "");
        editor.apply();
    }

    public void clearLogin() {
        logout();
    }

    public void clearSession() {
        logout();
    }

    public void clear() {
        logout();
    }

    // "Last updated" dates of the live, movie and series content (date_tv, date_movies,
    // date_series): saved when a load succeeds, cleared when it fails.
    public void saveDate(String key) {
        editor.putString(key, new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                .format(Calendar.getInstance().getTime()));
        editor.apply();
    }

    public void setDate(String key) {
        saveDate(key);
    }

    public void resetDate(String key) {
        saveDate(key);
    }

    public void removeDate(String key) {
        editor.putString(key, "");
        editor.apply();
    }

    public void clearDate(String key) {
        removeDate(key);
    }

    // Settings.
    public String getAgentInput() {
        return getString("agent_name");
    }

    public String getUserAgent() {
        return getAgentInput();
    }

    public boolean is24HourFormat() {
        return sharedPreferences.getBoolean("time_format", true);
    }

    public Boolean getTimeFormat() {
        return is24HourFormat();
    }

    public boolean is12HourFormat() {
        return !is24HourFormat();
    }

    public boolean isShimmeringHome() {
        return sharedPreferences.getBoolean("shimmer_home", true);
    }

    public Boolean isShimmerEnabled() {
        return isShimmeringHome();
    }

    public Boolean getShimmerEnabled() {
        return isShimmeringHome();
    }

    public boolean isShimmeringDetails() {
        return sharedPreferences.getBoolean("shimmer_details", true);
    }

    public Boolean isLoaded() {
        return isShimmeringDetails();
    }

    public Boolean isLoading() {
        return isShimmeringDetails();
    }

    // Whether the app offers downloads and radio at all (the user's ui_download is apart).
    public boolean isDownloadEnabled() {
        return sharedPreferences.getBoolean("is_download", true);
    }

    public boolean isReady() {
        return isDownloadEnabled();
    }

    public Boolean isRadioEnabled() {
        return sharedPreferences.getBoolean("is_radio", true);
    }

    public Boolean getRadioEnabled() {
        return isRadioEnabled();
    }

    public int getBlurRadius() {
        return sharedPreferences.getInt("blur_radius", 50);
    }

    // 0 .m3u8, 1 .ts (live_format).
    public void setFormat(int format) {
        editor.putInt("live_format", format);
        editor.apply();
    }

    public String getAdultPassword() {
        return encoder.decode(getString("adult_password"));
    }

    // The folder downloads are written to, ending in "/".
    public String getStoragePath(String sub) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/" + sub;
    }
}
