// Stand-in for the options a merged Media3 session lambda is built with (internal; unused).
package playback;

public class PlaybackOptions {
}
