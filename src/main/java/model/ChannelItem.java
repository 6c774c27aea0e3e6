package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live channel, a radio stream or a playlist entry. For a playlist entry streamId holds the
 * stream URL and categoryId the playlist group; the M3U entries are kept as JSON (json_playlist)
 * under the names ContentStore reads back.
 */
public class ChannelItem implements Serializable {

    @SerializedName("playlistName")
    public String name;
    @SerializedName("url")
    public String streamId;
    @SerializedName("logo")
    public String iconUrl;
    @SerializedName("group")
    public String categoryId;

    public ChannelItem(String name, String streamId, String iconUrl, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.iconUrl = iconUrl;
        this.categoryId = categoryId;
    }
}
