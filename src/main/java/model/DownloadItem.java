package model;

/**
 * A queued or finished download. url is the local file path, type "download_movie" or
 * "download_episode", progress a percentage.
 */
public class DownloadItem {

    public String name;
    public String streamId;
    public String cover;
    public String url;
    public String extension;
    public String type = "";
    public int progress;

    public DownloadItem(String name, String streamId, String cover, String url, String extension) {
        this.name = name;
        this.streamId = streamId;
        this.cover = cover;
        this.url = url;
        this.extension = extension;
    }
}
