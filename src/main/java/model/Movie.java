package model;

import java.io.Serializable;

/**
 * A movie (VOD stream) or a playlist video. url holds the stream id, or the video URL of a
 * playlist entry; categoryName holds a playlist entry's group.
 */
public class Movie implements Serializable {

    public String name;
    public String url;
    public String imageUrl;
    public String rating;
    public String categoryName;
    public String categoryId;

    public Movie(String name, String url, String imageUrl, String rating, String categoryName, String categoryId) {
        this.name = name;
        this.url = url;
        this.imageUrl = imageUrl;
        this.rating = rating;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }
}
