// Stand-in for media3's FragmentedMp4Extractor as the decompiled callback sees it: only its CEA track outputs.
package unnamed;

import androidx.media3.extractor.TrackOutput;

public class FragmentedParser {
    public TrackOutput[] outputs = new TrackOutput[0];
}
