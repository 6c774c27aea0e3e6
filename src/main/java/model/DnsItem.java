package model;

/** A server (DNS) that the sign-in screen offers; an empty url means the typed one. */
public class DnsItem {

    public String name;
    public String url;

    public DnsItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
