/*
 * Runs one of four sign-in or details loads, chosen by the constructor that built the task and
 * recorded in kind. onPreExecute tells the LoginListener or ComponentHolder that loading starts,
 * and the kind 1 sign-in gets no start signal. doInBackground hands off to one loader, which fills
 * items, userInfo, serverInfo or message. onPostExecute then passes status "1" or "0" with those
 * fields to the same callback and shuts the task down. The fields are written in doInBackground
 * and read only afterwards in onPostExecute, so nothing reads them before the loader has finished.
 */
package app.async;

import android.app.Activity;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;
import app.licenses.ComponentHolder;
import app.model.ActivationCode;
import callbacks.ResultCallback;
import listeners.LoginListener;
import model.ChannelItem;
import model.EpisodeItem;
import model.MovieInfo;
import model.SeasonItem;
import models.ItemDetails;
import models.ItemInfo;
import oblenia.player.activity.DetailsSeriesActivity;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import prefs.AppPreferences;

/**
 * The sign-in loads, by form:
 * 0 an M3U playlist from a picked file (browse) or a URL, parsed into ChannelItems (name, URL,
 * logo, group) for a LoginListener;
 * 1 an Xtream/XUI account: the credentials are posted to the server's player_api.php and the
 * account (user_info) and server (server_info) go to a ResultCallback;
 * 2 the app backend (api_url setting), e.g. add_trial: its NEMOSOFTS_APP answer, with the account
 * it hands out (url, username, password), goes to a LoginListener;
 * 3 get_series_info of the signed-in account: the info block as a MovieInfo, the seasons and the
 * episodes go to the details screen's loader.
 */
public final class LoginTask extends AsyncTask {
    /**
     * Matches key="value" pairs of an #EXTINF line: the key may hold letters, digits, underscores
     * and hyphens (tvg-logo), and the value runs to the next double quote, so a value cannot
     * contain a quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    /**
     * 0 playlist, 1 account sign-in, 2 backend, 3 series info; every phase casts callback, source
     * and body according to it.
     */
    public final int kind;
    /**
     * A LoginListener for kinds 0 and 2, a ResultCallback for 1 and a ComponentHolder for 3.
     */
    public final Object callback;
    /**
     * The playlist path or URL for kind 0, the server base URL for 1, null for 2 and the full
     * player_api.php URL for 3.
     */
    public final Object source;
    /**
     * The Boolean browse flag for kind 0 and the MultipartBody to post for every other kind.
     */
    public final Object body;
    /**
     * Null for kinds 1 and 2, which never use it.
     */
    public final Activity activity;
    /**
     * Holds ChannelItems for kind 0, ActivationCodes for 2, and for 3 the MovieInfo followed by
     * SeasonItems and then EpisodeItems; it stays empty for kind 1.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Set only by kind 1; serverInfo stays null when the answer has no server_info.
     */
    public ItemInfo userInfo;
    public ItemDetails serverInfo;
    /**
     * Carries an HTTP status text, the server's user_info message or the backend's MSG, depending
     * on kind.
     */
    public String message = "";

    /**
     * Only Boolean.TRUE in browse makes urlOrPath a content Uri; false or null fetch it over HTTP.
     */
    public LoginTask(Activity activity, Boolean browse, String urlOrPath, LoginListener listener) {
        super(0);
        this.kind = 0;
        this.activity = activity;
        this.source = urlOrPath;
        this.body = browse;
        this.callback = listener;
    }

    public LoginTask(ResultCallback callback, String server, MultipartBody body) {
        super(0);
        this.kind = 1;
        this.activity = null;
        this.source = server;
        this.body = body;
        this.callback = callback;
    }

    public LoginTask(LoginListener listener, MultipartBody body) {
        super(0);
        this.kind = 2;
        this.activity = null;
        this.source = null;
        this.body = body;
        this.callback = listener;
    }

    /**
     * The API URL is built here from the activity's prefs, before the task runs.
     */
    public LoginTask(DetailsSeriesActivity activity, ComponentHolder holder, MultipartBody body) {
        super(0);
        this.kind = 3;
        this.activity = activity;
        this.source = activity.prefs.buildApiUrl("player_api.php");
        this.body = body;
        this.callback = holder;
    }

    @Override
    public void onPreExecute() {
        // Kind 1 has no start signal; its ResultCallback only receives onResult.
        switch (kind) {
            case 0:
            case 2:
                ((LoginListener) callback).onStart();
                break;
            case 3:
                ((ComponentHolder) callback).onStart();
                break;
            default:
                break;
        }
    }

    @Override
    public String doInBackground() {
        try {
            switch (kind) {
                case 0:
                    return loadPlaylist();
                case 1:
                    return signIn();
                case 2:
                    return askBackend();
                default:
                    return loadSeriesInfo();
            }
        } catch (Exception e) {
            // Unreachable, refused or not the expected answer: the caller shows its own message.
            message = "";
            // Items parsed before the failure stay in items and still reach the callback alongside
            // "0".
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        String status = (String) result;
        switch (kind) {
            case 0:
            case 2:
                ((LoginListener) callback).onLoginResult(status, message, items);
                break;
            case 1:
                ((ResultCallback) callback).onResult(status, userInfo, serverInfo, message);
                break;
            default:
                ((ComponentHolder) callback).onLoaded(items, status);
                break;
        }
        // Runs after the callback so that the result is delivered first.
        shutdown();
    }

    // #EXTINF:-1 tvg-logo="..." group-title="...",Name followed by the stream URL.
    private String loadPlaylist() throws Exception {
        String location = (String) source;
        InputStream in;
        Response response = null;
        // A picked document is read through the content resolver; a URL that answers with a
        // non-success status ends the load with "0" after closing the response.
        if (Boolean.TRUE.equals(body)) {
            in = activity.getContentResolver().openInputStream(Uri.parse(location));
        } else {
            response = PlayerUtils.httpClient.newCall(new Request.Builder().url(location).build()).execute();
            if (!response.isSuccessful()) {
                // A 404 answer, for example, gives message "HTTP 404".
                message = "HTTP " + response.code();
                response.close();
                return "0";
            }
            in = response.body().byteStream();
        }
        // Decoded as UTF-8; closing the reader closes the stream, and the finally closes the HTTP
        // response even when reading throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String name = null, logo = "", group = "";
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // An #EXTINF line starts a new entry, and its name is the text after the last
                // comma ("#EXTINF:-1 group-title="News",BBC One" gives "BBC One"). Logo and group
                // are reset so that nothing carries over from the previous entry.
                if (line.startsWith("#EXTINF")) {
                    int comma = line.lastIndexOf(',');
                    name = comma >= 0 ? line.substring(comma + 1).trim() : "";
                    logo = "";
                    group = "";
                    // Attributes are searched only before that comma, so text in the name is never
                    // taken for an attribute.
                    Matcher m = ATTRIBUTE.matcher(comma >= 0 ? line.substring(0, comma) : line);
                    while (m.find()) {
                        if (m.group(1).equals("tvg-logo")) logo = m.group(2);
                        else if (m.group(1).equals("group-title")) group = m.group(2);
                    }
                } else if (line.startsWith("#EXTGRP:") && group.isEmpty()) {
                    // "#EXTGRP:" is 8 characters long. Its group is used only when the #EXTINF
                    // line gave no group-title, and it has to follow the #EXTINF line, because
                    // #EXTINF resets the group.
                    group = line.substring(8).trim();
                } else if (name != null && !line.isEmpty() && !line.startsWith("#")) {
                    // The first non-blank line that does not start with # after an #EXTINF becomes
                    // that entry's URL. Resetting name means later URL lines without their own
                    // #EXTINF are skipped, as are URLs that appear before the first #EXTINF.
                    items.add(new ChannelItem(name, line, logo, group));
                    name = null;
                }
            }
        } finally {
            if (response != null) response.close();
        }
        return "1";
    }

    private String signIn() throws Exception {
        String server = (String) source;
        String url = (server.endsWith("/") ? server : server + "/") + "player_api.php";
        // A missing user_info object throws, and the task then reports "0".
        org.json.JSONObject json = new org.json.JSONObject(PlayerUtils.fetchWithFallback(url, (MultipartBody) body));
        org.json.JSONObject user = json.getJSONObject("user_info");
        // Every field is read with optString, so an absent value becomes "" instead of failing the
        // sign-in.
        ItemInfo info = new ItemInfo();
        info.username = user.optString("username");
        info.password = user.optString("password");
        info.message = user.optString("message");
        info.auth = user.optString("auth");
        info.status = user.optString("status");
        info.expDate = user.optString("exp_date");
        info.isTrial = user.optString("is_trial");
        info.activeCons = user.optString("active_cons");
        info.createdAt = user.optString("created_at");
        info.maxConnections = user.optString("max_connections");
        userInfo = info;
        // The server's message is passed on whether or not the sign-in succeeded.
        message = info.message;
        // server_info is optional, unlike user_info.
        org.json.JSONObject server_info = json.optJSONObject("server_info");
        if (server_info != null) {
            ItemDetails details = new ItemDetails();
            details.url = server_info.optString("url");
            details.port = server_info.optString("port");
            details.httpsPort = server_info.optString("https_port");
            details.serverProtocol = server_info.optString("server_protocol");
            details.rtmpPort = server_info.optString("rtmp_port");
            details.timezone = server_info.optString("timezone");
            details.timestampNow = server_info.optString("timestamp_now");
            details.timeNow = server_info.optString("time_now");
            serverInfo = details;
        }
        // Only auth exactly "1" counts as signed in; any other value gives "0", yet userInfo is
        // still delivered.
        return "1".equals(info.auth) ? "1" : "0";
    }

    private String askBackend() throws Exception {
        // The NEMOSOFTS_APP array is required: without it the call throws and the result is "0".
        org.json.JSONArray entries = new org.json.JSONObject(PlayerUtils.fetchWithFallback(AppPreferences.getBackendUrl(), (MultipartBody) body))
                .getJSONArray("NEMOSOFTS_APP");
        String success = "0";
        // Each entry overwrites success and message, so the last entry's values are the ones
        // returned. An entry adds an account only when it has both url and username, with the
        // password defaulting to "".
        for (int i = 0; i < entries.length(); i++) {
            org.json.JSONObject entry = entries.getJSONObject(i);
            success = entry.optString("success", "0");
            message = entry.optString("MSG", "");
            if (entry.has("url") && entry.has("username")) {
                ActivationCode account = new ActivationCode();
                account.url = entry.getString("url");
                account.username = entry.getString("username");
                account.password = entry.optString("password", "");
                items.add(account);
            }
        }
        return success;
    }

    private String loadSeriesInfo() throws Exception {
        // source already holds the full player_api.php URL built in the constructor.
        org.json.JSONObject json = new org.json.JSONObject(PlayerUtils.fetchWithFallback((String) source, (MultipartBody) body));
        org.json.JSONObject info = json.optJSONObject("info");
        if (info != null) {
            // Spaces in the cover URL become %20, and any missing field becomes "".
            items.add(new MovieInfo(info.optString("tmdb", ""), info.optString("name", ""),
                    info.optString("cover", "").replace(" ", "%20"), info.optString("releaseDate", ""),
                    info.optString("episode_run_time", ""), info.optString("youtube_trailer", ""),
                    info.optString("director", ""), info.optString("plot", ""), info.optString("genre", ""),
                    info.optString("rating", "")));
        }
        // items ends up ordered as the MovieInfo (when info exists), then every SeasonItem, then
        // every EpisodeItem, grouped season by season in the order of numbers.
        org.json.JSONArray seasons = json.optJSONArray("seasons");
        org.json.JSONObject episodes = json.optJSONObject("episodes");
        ArrayList<String> numbers = new ArrayList<>();
        if (seasons != null) {
            for (int i = 0; i < seasons.length(); i++) {
                org.json.JSONObject s = seasons.getJSONObject(i);
                // Read as a string so that it can be matched against the keys of the episodes
                // object.
                String number = s.optString("season_number");
                // A season without episodes is not listed.
                if (episodes != null && episodes.has(number)) {
                    SeasonItem season = new SeasonItem();
                    season.number = number;
                    season.name = s.optString("name", "Season " + number);
                    items.add(season);
                    numbers.add(number);
                }
            }
        }
        // Seasons that have episodes but no entry in seasons are added after the listed ones,
        // named from their key, so key "3" gives "Season 3".
        if (episodes != null) {
            java.util.Iterator<String> keys = episodes.keys();
            while (keys.hasNext()) {
                String number = keys.next();
                if (!numbers.contains(number)) {
                    SeasonItem season = new SeasonItem();
                    season.number = number;
                    season.name = "Season " + number;
                    items.add(season);
                    numbers.add(number);
                }
            }
            // numbers holds each season once; a season whose value is not an array throws and
            // fails the whole load.
            for (String number : numbers) {
                org.json.JSONArray list = episodes.getJSONArray(number);
                for (int i = 0; i < list.length(); i++) {
                    org.json.JSONObject e = list.getJSONObject(i);
                    org.json.JSONObject eInfo = e.optJSONObject("info");
                    EpisodeItem episode = new EpisodeItem();
                    episode.id = e.optString("id");
                    episode.title = e.optString("title");
                    episode.containerExtension = e.optString("container_extension");
                    // An episode without its own season field takes the key it was listed under.
                    episode.seasonId = e.optString("season", number);
                    // When the episode has no info object, its cover, duration and rating are "".
                    episode.coverUrl = eInfo == null ? "" : eInfo.optString("movie_image", "");
                    episode.duration = eInfo == null ? "" : eInfo.optString("duration", "");
                    episode.rating = eInfo == null ? "" : eInfo.optString("rating", "");
                    items.add(episode);
                }
            }
        }
        return "1";
    }
}
