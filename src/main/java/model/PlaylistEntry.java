package model;

/** A saved user: type "xui", "stream" or "playlist"; a playlist has only its url. */
public class PlaylistEntry {

    public String id;
    public String name;
    public String username;
    public String password;
    public String url;
    public String type;

    public PlaylistEntry(String id, String name, String username, String password, String url, String type) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.password = password;
        this.url = url;
        this.type = type;
    }
}
