// Stand-in for the Media3 HLS playlist reload step (internal) that app/dispatch/TaskRunner's
// library kind 26 runs: the holder of the tracker (its controller's loader).
package streaming;

import app.callbacks.PlayerController;

public class ImageTask {
    public PlayerController controller;
}
