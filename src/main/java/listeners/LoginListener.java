package listeners;

import java.util.ArrayList;

/** An M3U playlist load (LoginTask): onStart, then the status ("1" loaded), a message and the items. */
public interface LoginListener {
    void onStart();

    void onLoginResult(String status, String message, ArrayList items);
}
