package callbacks;

import models.ItemDetails;
import models.ItemInfo;

/** An Xtream sign-in (LoginTask): the status ("1" signed in), the account, the server and a message. */
public interface ResultCallback {
    void onResult(String status, ItemInfo userInfo, ItemDetails serverInfo, String message);
}
