package models;

/**
 * A live, movie or series category. A playlist group has an empty id and the group as name;
 * selected marks a category ticked in the filter list.
 */
public class CatchUpCategory {

    public String id;
    public String name;
    public boolean selected;

    public CatchUpCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
