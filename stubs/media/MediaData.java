// Stand-in for the audio input format Media3's audio event lambdas store on the player (internal).
package media;

public class MediaData {
}
