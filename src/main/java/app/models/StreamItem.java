package app.models;

/** A saved single stream: its name and URL. */
public class StreamItem {

    public String name;
    public String url;
}
