// Stand-in for the maker's library androidx.nemosofts (not served): the Xtream panel's URLs,
// written from their callers. The server is the account's URL, as AppPreferences.getServerUrl("")
// gives it; an extension may come with its dot (".m3u8") or without ("mkv").
package androidx.nemosofts.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class PlayerAPI {

    private PlayerAPI() {
    }

    /**
     * A live channel: server/live/user/password/id.ext on an XUI panel, and the short form
     * server/user/password/id.ext of the older panels otherwise.
     */
    public static String getLiveURL(boolean isXui, String server, String user, String password,
                                    String streamId, String extension) {
        return withSlash(server) + (isXui ? "live/" : "") + user + "/" + password + "/" + streamId
                + dotted(extension);
    }

    /** A movie: server/movie/user/password/id.ext. */
    public static String getMovieURL(String server, String user, String password, String streamId,
                                     String extension) {
        return withSlash(server) + "movie/" + user + "/" + password + "/" + streamId + dotted(extension);
    }

    /** An episode: server/series/user/password/id.ext. */
    public static String getEpisodeURL(String server, String user, String password, String episodeId,
                                       String extension) {
        return withSlash(server) + "series/" + user + "/" + password + "/" + episodeId + dotted(extension);
    }

    /**
     * A player_api.php request: apiUrl?username=..&password=..&action=action. The action goes
     * in as given, so it may carry further parameters ("get_vod_info&vod_id=7").
     */
    public static String getData(String apiUrl, String user, String password, String action) {
        return apiUrl + (apiUrl.contains("?") ? "&" : "?") + "username=" + encode(user)
                + "&password=" + encode(password) + "&action=" + action;
    }

    private static String withSlash(String server) {
        return server.endsWith("/") ? server : server + "/";
    }

    private static String dotted(String extension) {
        if (extension == null || extension.isEmpty()) {
            return "";
        }
        return extension.startsWith(".") ? extension : "." + extension;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
