package models;

/** A poster image of a home screen. */
public class PosterItem {

    public String imageUrl;
}
