package listeners;

import java.util.ArrayList;

/** An EPG load: onStart, then the programmes. */
public interface ListCallback {
    void onStart();

    void onProgramsLoaded(ArrayList programs);
}
