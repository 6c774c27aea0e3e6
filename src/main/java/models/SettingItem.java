package models;

/** A row of a settings list: its title and icon. */
public class SettingItem {

    public String title;
    public int icon;

    public SettingItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
