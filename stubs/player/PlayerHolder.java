// Stand-in for Media3's ExoPlayerImpl component listener (internal): the player it belongs to.
package player;

import audio.SessionStore;

public class PlayerHolder implements SessionStore {
    public PlayerWrapper player;
}
