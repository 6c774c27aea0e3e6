package app.model;

/** A cast member of a movie. */
public class MovieEntry {

    public String title;
}
