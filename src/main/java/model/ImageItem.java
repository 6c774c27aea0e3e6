package model;

/** A TMDB backdrop or poster of a movie. */
public class ImageItem {

    public int height;
    public int width;
    public String posterPath;

    public ImageItem(int height, int width, String posterPath) {
        this.height = height;
        this.width = width;
        this.posterPath = posterPath;
    }
}
