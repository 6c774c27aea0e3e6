package interfaces;

import java.util.ArrayList;

/** A list of posters loaded: the items and the status ("1" loaded). */
public interface ItemsCallback {
    void onStart();

    void onItemsLoaded(ArrayList items, String status);
}
