// Stand-in for Google datatransport's TransportContext.Builder (not in the build): backend name,
// priority and extras, as app/dispatch2/MultiTask fills it from the event store.
package transport;

import priority.PriorityCodes;

public class AdultDialogState {
    public String backendName;
    public PriorityCodes priority = PriorityCodes.DEFAULT;
    public byte[] extras;

    public AdultDialogState setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public Object build() {
        return new Object[]{backendName, priority, extras};
    }
}
