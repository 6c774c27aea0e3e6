// Stand-in for Media3 ui's track selection adapter as its row click sees it (media3-ui
// internals): its mode, the settings adapter values it writes the label to, and the popup.
package config;

import android.widget.PopupWindow;

public class ConfigHolder {
    /** The settings list whose values show the selection. */
    public static class SettingsAdapter {
        public Object values;
    }

    /** The control view that owns the settings list. */
    public static class Owner {
        public final SettingsAdapter adapter = new SettingsAdapter();
    }

    /** The control view that shows the popup. */
    public static class Host {
        public PopupWindow popup;
    }

    public int mode;
    public final Owner owner = new Owner();
    public final Host host = new Host();
}
