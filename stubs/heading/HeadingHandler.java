// Stand-in for a library's mode handler (unidentified library, used by tasks/HttpTask kind 2):
// holds the switcher that the kind flips.
package heading;

import headingstate.HeadingSwitcher;

public class HeadingHandler {
    public final HeadingSwitcher headingSwitcher = new HeadingSwitcher();
}
