package models;

/**
 * A configured page (table select_page): redirectType "internal" opens it in the app, any other
 * (whatsapp, telegram, link) outside; url is the page's address.
 */
public class PageItem {

    public String id;
    public String title;
    public String redirectType;
    public String url;

    public PageItem(String id, String title, String redirectType, String url) {
        this.id = id;
        this.title = title;
        this.redirectType = redirectType;
        this.url = url;
    }
}
