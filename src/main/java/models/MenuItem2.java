package models;

/** A tile of the sign-in chooser; extra marks the entries that are not sign-in methods. */
public class MenuItem2 {

    public int icon;
    public String title;
    public boolean extra;

    public MenuItem2(int icon, String title, boolean extra) {
        this.icon = icon;
        this.title = title;
        this.extra = extra;
    }
}
