// Stand-in for media3's SeiReader as the decompiled callback sees it: only its track outputs.
package unnamed;

import androidx.media3.extractor.TrackOutput;

public class SeiParser {
    public TrackOutput[] outputs = new TrackOutput[0];
}
