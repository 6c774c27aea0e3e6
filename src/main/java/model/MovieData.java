package model;

/** The movie_data block of get_vod_info: the file to play or download. */
public class MovieData {

    public String streamId;
    public String name;
    public String containerExtension;
    public boolean downloading;

    public MovieData(String streamId, String name, String containerExtension) {
        this.streamId = streamId;
        this.name = name;
        this.containerExtension = containerExtension;
    }
}
