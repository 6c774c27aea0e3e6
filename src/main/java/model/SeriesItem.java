/*
 * One series entry whose constructor copies its five strings unchanged; categoryId links it to a
 * category, and being Serializable it can travel in an Intent extra.
 */
package model;

import java.io.Serializable;

/** A series as the panel lists it. */
public class SeriesItem implements Serializable {

    public String name;
    public String id;
    public String cover;
    public String rating;
    public String categoryId;

    public SeriesItem(String name, String id, String cover, String rating, String categoryId) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
