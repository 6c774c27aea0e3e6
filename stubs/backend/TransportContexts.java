// Stand-in for Google datatransport's TransportContext (not in the build): its builder.
package backend;

import transport.AdultDialogState;

public final class TransportContexts {
    private TransportContexts() {
    }

    public static AdultDialogState builder() {
        return new AdultDialogState();
    }
}
