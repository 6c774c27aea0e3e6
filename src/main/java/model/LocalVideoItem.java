package model;

/** A video file found in the device's media store. */
public class LocalVideoItem {

    public String title;
    public String path;
    public String uri;
    public boolean isLandscape;
    public int orientation;
    public int width;
    public int height;
}
