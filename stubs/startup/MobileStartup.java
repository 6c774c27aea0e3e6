// Host stand-in: the ads consent step that runs on phones before ads load. With no ads SDK
// there is no consent to gather and no form to show; the screen goes on at once.
package startup;

import android.app.Activity;

public final class MobileStartup {
    public final Activity activity;

    public MobileStartup(Activity activity) {
        this.activity = activity;
    }

    public void start() {
    }
}
