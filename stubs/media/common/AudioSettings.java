// Stand-in for Media3's AudioAttributes as the audio focus code reads it: the content type.
package media.common;

public class AudioSettings {
    public int contentType;
}
