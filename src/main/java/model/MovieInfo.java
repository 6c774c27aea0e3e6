/*
 * Holds the details-page fields of one movie as plain strings, copied unchanged by the constructor
 * with no parsing or checks, so values such as rating and duration keep the caller's text form.
 */
package model;

/** The info block of get_vod_info: what the movie details page shows. */
public class MovieInfo {

    public String tmdbId;
    public String name;
    public String image;
    public String release;
    public String duration;
    public String trailer;
    public String director;
    public String plot;
    public String genre;
    public String rating;

    /**
     * All ten parameters are Strings, so swapping two compiles silently; tmdbId comes first and
     * rating last.
     */
    public MovieInfo(String tmdbId, String name, String image, String release, String duration,
                     String trailer, String director, String plot, String genre, String rating) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.image = image;
        this.release = release;
        this.duration = duration;
        this.trailer = trailer;
        this.director = director;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
