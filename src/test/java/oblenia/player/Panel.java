/*
 * Starts a MockWebServer in its constructor and answers every request through dispatch. dispatch
 * records the request in seen, then tries routes by path suffix, sends 404 for any other path that
 * is not player_api.php, lets actions answer before the credential check, and otherwise checks the
 * credentials and picks a fixed JSON answer from the catalogue builders. Tests change routes,
 * actions, user and password while the server thread reads them on each request.
 */
package oblenia.player;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A local stand-in for an Xtream panel (player_api.php), and for any other address a run points
 * at it. It answers from a small catalogue below: an account alice/secret, two live categories
 * with three channels, two movie categories with three movies, one series with two episodes,
 * and a short guide. Parameters are read from the query and from a multipart or urlencoded form.
 * A run can add or replace answers by path (routes) or by action (actions).
 */
public class Panel extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    /**
     * Written on the server thread and read by tests; looping over it must hold the list's lock,
     * as asked() does.
     */
    public final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keys are matched as path suffixes in HashMap order, so if two keys both match a path, which
     * one answers is not fixed.
     */
    public final Map<String, Function<Map<String, String>, MockResponse>> routes = new HashMap<>();
    /**
     * Looked up before the credential check, so a registered action answers even with wrong
     * credentials; its string is sent as JSON.
     */
    public final Map<String, Function<Map<String, String>, String>> actions = new HashMap<>();
    /**
     * These are read on each request, so changing them changes which sign-ins succeed and what
     * account() reports.
     */
    public String user = "alice", password = "secret";

    public Panel() {
        server.setDispatcher(this);
        // start() binds a local port at once; any failure is rethrown unchecked.
        try { server.start(); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** The server's address with a trailing slash, as a user would type it. */
    public String url() {
        // Callers append paths directly: url() + "api" ends in "/api", which a route keyed "/api"
        // matches.
        return server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        // Body fields are put after query parameters, so a form field replaces a query parameter
        // of the same name.
        Map<String, String> p = params(r);
        // The encoded path leaves out the query, so suffix matching ignores parameters.
        String path = r.getRequestUrl().encodedPath();
        // Each entry has the form "METHOD path {params}", which asked() matches by its "GET path "
        // prefix.
        seen.add(r.getMethod() + " " + path + " " + p);
        for (Map.Entry<String, Function<Map<String, String>, MockResponse>> e : routes.entrySet())
            if (path.endsWith(e.getKey())) return e.getValue().apply(p);
        // Only paths ending in player_api.php reach the panel logic below.
        if (!path.endsWith("player_api.php")) return new MockResponse().setResponseCode(404);
        // A request with no action maps to "", which returns the account info.
        String action = p.getOrDefault("action", "");
        if (actions.containsKey(action)) return json(actions.get(action).apply(p));
        // If username or password is missing, equals gets null and returns false, so the request
        // is not authenticated.
        boolean ok = user.equals(p.get("username")) && password.equals(p.get("password"));
        // Every action that is not overridden gets this auth-0 object on bad credentials, even the
        // list actions that normally return arrays.
        if (!ok) return json("{\"user_info\":{\"auth\":0}}");
        switch (action) {
            case "": return json(account());
            case "get_live_categories": return json("[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},{\"category_id\":\"2\",\"category_name\":\"Sport\",\"parent_id\":0}]");
            // A missing or empty category_id returns all three channels.
            case "get_live_streams": return json(filter(live(), p.get("category_id")));
            case "get_vod_categories": return json("[{\"category_id\":\"11\",\"category_name\":\"Drama\",\"parent_id\":0},{\"category_id\":\"12\",\"category_name\":\"Comedy\",\"parent_id\":0}]");
            case "get_vod_streams": return json(filter(vod(), p.get("category_id")));
            case "get_series_categories": return json("[{\"category_id\":\"21\",\"category_name\":\"Crime\",\"parent_id\":0}]");
            case "get_series": return json(filter(series(), p.get("category_id")));
            // The id goes into the text unchanged, so a missing vod_id produces "Movie null" and a
            // null stream_id.
            case "get_vod_info": return json(vodInfo(p.get("vod_id")));
            // The same series is returned whatever series_id is asked for.
            case "get_series_info": return json(seriesInfo());
            case "get_short_epg":
            // Both guide actions share one listing built for the requested stream.
            case "get_simple_data_table": return json(epg(p.get("stream_id")));
            // Unknown actions get an empty array, not an error.
            default: return json("[]");
        }
    }

    /**
     * No status is set, so the response keeps MockResponse's default 200.
     */
    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Host and port come from the running server, so they match url(); exp_date and created_at are
     * epoch seconds.
     */
    public String account() {
        String host = server.getHostName();
        return "{\"user_info\":{\"username\":\"" + user + "\",\"password\":\"" + password + "\",\"message\":\"Welcome\",\"auth\":1,"
                + "\"status\":\"Active\",\"exp_date\":\"1893456000\",\"is_trial\":\"0\",\"active_cons\":\"0\",\"created_at\":\"1700000000\","
                + "\"max_connections\":\"2\",\"allowed_output_formats\":[\"m3u8\",\"ts\"]},"
                + "\"server_info\":{\"xui\":true,\"version\":\"1.5\",\"url\":\"" + host + "\",\"port\":\"" + server.getPort() + "\",\"https_port\":\"443\","
                + "\"server_protocol\":\"http\",\"rtmp_port\":\"1935\",\"timezone\":\"UTC\",\"timestamp_now\":1797475200,\"time_now\":\"2026-12-17 02:00:00\"}}";
    }

    /**
     * Matching includes the closing quote, so category "1" keeps rows with "category_id":"1" but
     * not "11"; a null or empty category keeps every row.
     */
    static String filter(List<String> rows, String category) {
        List<String> out = new ArrayList<>();
        for (String row : rows) if (category == null || category.isEmpty() || row.contains("\"category_id\":\"" + category + "\"")) out.add(row);
        return "[" + String.join(",", out) + "]";
    }

    /**
     * Channels 101 and 102 are in category 1 and 103 is in category 2; only 102 has no archive.
     */
    static List<String> live() {
        List<String> l = new ArrayList<>();
        l.add(ch(1, "News One", 101, "1", 1));
        l.add(ch(2, "News Two", 102, "1", 0));
        l.add(ch(3, "Sport Max", 103, "2", 1));
        return l;
    }

    /**
     * tv_archive_duration is archive × 3, so 3 for archived channels and 0 otherwise;
     * epg_channel_id is "ch" + id.
     */
    static String ch(int num, String name, int id, String cat, int archive) {
        return "{\"num\":" + num + ",\"name\":\"" + name + "\",\"stream_type\":\"live\",\"stream_id\":" + id + ",\"stream_icon\":\"\","
                + "\"epg_channel_id\":\"ch" + id + "\",\"added\":\"1700000000\",\"is_adult\":0,\"category_id\":\"" + cat + "\",\"category_ids\":[" + cat + "],"
                + "\"custom_sid\":\"\",\"tv_archive\":" + archive + ",\"direct_source\":\"\",\"tv_archive_duration\":" + (archive * 3) + "}";
    }

    static List<String> vod() {
        List<String> l = new ArrayList<>();
        l.add(movie(1, "Harbour Lights", 201, "11", "7.5"));
        l.add(movie(2, "Quiet Valley", 202, "11", "6.1"));
        l.add(movie(3, "Laugh Track", 203, "12", "5.0"));
        return l;
    }

    /**
     * rating_5based halves the rating: "7.5" gives 3.75 and "5.0" gives 2.5.
     */
    static String movie(int num, String name, int id, String cat, String rating) {
        return "{\"num\":" + num + ",\"name\":\"" + name + "\",\"title\":\"" + name + "\",\"stream_type\":\"movie\",\"stream_id\":" + id + ",\"stream_icon\":\"\","
                + "\"rating\":\"" + rating + "\",\"rating_5based\":" + (Double.parseDouble(rating) / 2) + ",\"added\":\"1700000000\",\"is_adult\":0,"
                + "\"category_id\":\"" + cat + "\",\"category_ids\":[" + cat + "],\"container_extension\":\"mp4\",\"custom_sid\":null,\"direct_source\":\"\"}";
    }

    static List<String> series() {
        List<String> l = new ArrayList<>();
        l.add("{\"num\":1,\"name\":\"Night Desk\",\"title\":\"Night Desk\",\"series_id\":301,\"cover\":\"\",\"plot\":\"A newsroom.\",\"cast\":\"A. Actor\","
                + "\"director\":\"D. Rector\",\"genre\":\"Crime\",\"releaseDate\":\"2024-01-01\",\"last_modified\":\"1700000000\",\"rating\":\"8\","
                + "\"rating_5based\":4,\"backdrop_path\":[],\"youtube_trailer\":\"\",\"episode_run_time\":\"45\",\"category_id\":\"21\",\"category_ids\":[21]}");
        return l;
    }

    /**
     * The id appears as a JSON number in stream_id and as text in each name, so callers should
     * pass digits.
     */
    static String vodInfo(String id) {
        return "{\"info\":{\"kinopoisk_url\":\"\",\"tmdb_id\":\"\",\"name\":\"Movie " + id + "\",\"o_name\":\"Movie " + id + "\",\"cover_big\":\"\","
                + "\"movie_image\":\"\",\"releasedate\":\"2023-05-01\",\"episode_run_time\":\"\",\"youtube_trailer\":\"abc123\",\"director\":\"D. Rector\","
                + "\"actors\":\"A. Actor\",\"cast\":\"A. Actor\",\"description\":\"Plot of " + id + ".\",\"plot\":\"Plot of " + id + ".\",\"age\":\"\","
                + "\"country\":\"FR\",\"genre\":\"Drama\",\"backdrop_path\":[],\"duration_secs\":5400,\"duration\":\"01:30:00\",\"bitrate\":0,\"rating\":\"7.5\"},"
                + "\"movie_data\":{\"stream_id\":" + id + ",\"name\":\"Movie " + id + "\",\"title\":\"Movie " + id + "\",\"year\":\"2023\",\"added\":\"1700000000\","
                + "\"category_id\":\"11\",\"category_ids\":[11],\"container_extension\":\"mp4\",\"custom_sid\":\"\",\"direct_source\":\"\"}}";
    }

    /**
     * Episodes are keyed by the season number as a string, "1", which matches season_number in
     * seasons.
     */
    static String seriesInfo() {
        return "{\"seasons\":[{\"air_date\":\"2024-01-01\",\"episode_count\":2,\"id\":1,\"name\":\"Season 1\",\"overview\":\"\",\"season_number\":1,\"cover\":\"\",\"cover_big\":\"\"}],"
                + "\"info\":{\"name\":\"Night Desk\",\"cover\":\"\",\"plot\":\"A newsroom.\",\"cast\":\"A. Actor\",\"director\":\"D. Rector\",\"genre\":\"Crime\","
                + "\"releaseDate\":\"2024-01-01\",\"last_modified\":\"1700000000\",\"rating\":\"8\",\"rating_5based\":4,\"backdrop_path\":[],\"youtube_trailer\":\"\","
                + "\"episode_run_time\":\"45\",\"category_id\":\"21\"},"
                + "\"episodes\":{\"1\":[" + episode(401, 1) + "," + episode(402, 2) + "]}}";
    }

    /**
     * A literal 0 pads n, so only n from 1 to 9 gives a two-digit number; n = 2 gives "S01E02".
     */
    static String episode(int id, int n) {
        return "{\"id\":\"" + id + "\",\"episode_num\":" + n + ",\"title\":\"Night Desk - S01E0" + n + "\",\"container_extension\":\"mkv\","
                + "\"info\":{\"movie_image\":\"\",\"plot\":\"Episode " + n + ".\",\"releasedate\":\"2024-01-0" + n + "\",\"rating\":7,\"duration_secs\":2700,\"duration\":\"00:45:00\"},"
                + "\"custom_sid\":\"\",\"added\":\"1700000000\",\"season\":1,\"direct_source\":\"\"}";
    }

    /** Two programmes of the channel around 2026-12-17 02:00 UTC; titles and descriptions in Base64. */
    static String epg(String streamId) {
        // The first programme runs 5400 s and is flagged now_playing; the second starts where the
        // first ends and runs 1800 s.
        return "{\"epg_listings\":[" + prog(1, streamId, "Morning News", "2026-12-17 01:00:00", "2026-12-17 02:30:00", 1797469200L, 1797474600L, 1)
                + "," + prog(2, streamId, "Weather", "2026-12-17 02:30:00", "2026-12-17 03:00:00", 1797474600L, 1797476400L, 0) + "]}";
    }

    /**
     * Title and description are Base64 of the default-charset bytes; the description is "About " +
     * title.
     */
    static String prog(int id, String stream, String title, String start, String end, long s, long e, int now) {
        java.util.Base64.Encoder b = java.util.Base64.getEncoder();
        return "{\"id\":\"" + id + "\",\"epg_id\":\"1\",\"title\":\"" + b.encodeToString(title.getBytes()) + "\",\"lang\":\"en\",\"start\":\"" + start + "\",\"end\":\"" + end + "\","
                + "\"description\":\"" + b.encodeToString(("About " + title).getBytes()) + "\",\"channel_id\":\"ch" + stream + "\",\"start_timestamp\":\"" + s + "\","
                + "\"stop_timestamp\":\"" + e + "\",\"stream_id\":\"" + stream + "\",\"now_playing\":" + now + ",\"has_archive\":1}";
    }

    /** Query parameters and form fields of a request. */
    public static Map<String, String> params(RecordedRequest r) {
        // LinkedHashMap keeps arrival order, so seen lists parameters as they were sent.
        Map<String, String> p = new LinkedHashMap<>();
        okhttp3.HttpUrl u = r.getRequestUrl();
        for (String n : u.queryParameterNames()) p.put(n, u.queryParameter(n));
        String type = r.getHeader("Content-Type");
        // Cloning reads a copy, so the recorded request body stays unread for anyone else.
        String body = r.getBody().clone().readUtf8();
        if (type != null && type.startsWith("multipart/")) {
            // Splits at each line that starts with "--" and ends in CRLF; each resulting part
            // begins with its own headers.
            for (String part : body.split("--[^\\r\\n]+\\r\\n")) {
                // The offset 6 is the length of name=" so the substring starts at the field name.
                int n = part.indexOf("name=\"");
                // A blank line (CRLF CRLF) ends the part headers; the offset 4 skips it.
                int v = part.indexOf("\r\n\r\n");
                if (n < 0 || v < 0) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String value = part.substring(v + 4);
                // Drops the last CRLF before the next boundary, so a part ending "\r\n\r\nNo
                // sound\r\n" gives "No sound".
                int end = value.lastIndexOf("\r\n");
                p.put(name, end >= 0 ? value.substring(0, end) : value);
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            // The limit of 2 keeps any further '=' inside the value; a pair with no '=' maps to
            // "".
            for (String kv : body.split("&")) {
                String[] a = kv.split("=", 2);
                try {
                    // URLDecoder turns '+' into a space; if decoding fails, that pair is skipped.
                    p.put(java.net.URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? java.net.URLDecoder.decode(a[1], "UTF-8") : "");
                } catch (Exception ignored) { }
            }
        }
        // Other content types add only query parameters.
        return p;
    }
}
