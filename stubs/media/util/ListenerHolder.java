// Stand-in for Media3's ListenerSet.ListenerHolder (internal): a listener with its collected flags.
package media.util;

import media.flags.FlagsBuilder;

public class ListenerHolder {
    public final Object listener;
    public boolean released;
    public boolean needsEvent;
    public FlagsBuilder flagsBuilder = new FlagsBuilder(1);

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
