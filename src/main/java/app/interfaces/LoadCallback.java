package app.interfaces;

import java.util.ArrayList;

/** A list load: onStart before it runs, then the items and the status ("1" loaded). */
public interface LoadCallback {
    void onStart();

    void onLoaded(ArrayList list, String status);
}
