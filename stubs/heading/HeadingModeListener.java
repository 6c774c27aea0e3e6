// Stand-in for a library's mode listener (unidentified library, used by tasks/HttpTask kind 2).
package heading;

public interface HeadingModeListener {
    void onHeadingModeChanged(boolean enabled);
}
