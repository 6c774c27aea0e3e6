// Stand-in for Media3's AudioCapabilities as the routing lambda rebuilds it
// (app/dispatch/TaskRunner kind 19): the capabilities for a context, configuration and routed
// device.
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

public class AudioProfile {
    public final Object config;
    public final AudioDeviceInfo device;

    private AudioProfile(Object config, AudioDeviceInfo device) {
        this.config = config;
        this.device = device;
    }

    public static AudioProfile create(Context context, Object config, AudioDeviceInfo device) {
        return new AudioProfile(config, device);
    }
}
