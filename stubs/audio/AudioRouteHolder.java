// Stand-in for Media3's AudioCapabilitiesReceiver (internal state): the routed device, the
// context and configuration, and the capabilities it applies.
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

public class AudioRouteHolder {
    public AudioDeviceInfo device;
    public Context context;
    public Object config;
    public AudioProfile profile;

    public void apply(AudioProfile newProfile) {
        profile = newProfile;
    }
}
