package model;

import java.io.Serializable;

/** An episode of a series, with the season it belongs to. */
public class EpisodeItem implements Serializable {

    public String id;
    public String title;
    public String containerExtension;
    public String coverUrl;
    public String duration;
    public String rating;
    public String seasonId;
}
