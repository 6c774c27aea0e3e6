// Stand-in for Media3's AudioFocusManager (internal) as its focus listener drives it
// (app/callbacks/AudioFocusHandler's library kind): the focus state, the engine to tell, the
// audio attributes and giving focus up.
package media.audio;

import media.common.AudioSettings;
import media.engine.PlaybackEngine;

public class FocusController {
    public int focusState;
    public PlaybackEngine playbackEngine;
    public AudioSettings audioSettings;

    public void setFocusState(int state) {
        focusState = state;
    }

    public void abandonFocus() {
        focusState = 0;
    }
}
