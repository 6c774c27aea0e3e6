// Stand-in for a library's mode state (unidentified library, used by tasks/HttpTask kind 2).
package headingstate;

public class HeadingSwitcher {
    public boolean isHeadingEnabled;
    public Object headingMode;
}
