// Stand-in for a library's controller (unidentified library, used by tasks/HttpTask kind 3): its
// callback is told the new state.
package heading;

public class HeadingController {
    public interface Callback {
        void onChanged(boolean enabled);
    }

    public Callback callback;
}
