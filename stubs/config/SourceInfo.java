// Stand-in for Media3 ui's track information row (media3-ui internals, used by
// app/callbacks/ClickActionListener's library kind): track index, its group and its label.
package config;

import navigation.ResultCallback;

public class SourceInfo {
    /** The tracks group the track belongs to. */
    public static class Group {
        public final ResultCallback source = new ResultCallback();
    }

    public int index;
    public final Group group = new Group();
    public String label;
}
