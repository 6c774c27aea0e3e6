// Stand-in for androidx.webkit's WebMessagePortImpl under an invented name (its port delegate),
// used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package controller;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class PlayerController {
    public final int kind;
    public final boolean flag;
    public WebMessagePortBoundaryInterface delegate;

    public PlayerController(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
