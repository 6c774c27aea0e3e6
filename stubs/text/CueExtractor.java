// Stand-in for Media3's subtitle-transcoding track output (extractor internals): the format, the
// scratch buffer and the real track output that app/dispatch2/WrappedAction writes cues to.
package text;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public class CueExtractor {
    public Format format;
    public final ParsableByteArray scratch = new ParsableByteArray();
    public TrackOutput output;
}
