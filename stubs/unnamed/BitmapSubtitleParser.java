// Stand-in for media3's VobsubParser (a bitmap subtitle decoder newer than the media3 1.4.1 in use): the
// decoder is not rebuilt here, so parsing reports that it is unsupported.
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import java.util.List;

public final class BitmapSubtitleParser implements SubtitleParser {
    public final List<byte[]> initializationData;

    public BitmapSubtitleParser(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void parse(byte[] data, int offset, int length, OutputOptions outputOptions, Consumer<CuesWithTiming> output) {
        throw new UnsupportedOperationException("VobSub subtitles are not supported");
    }

    @Override
    public int getCueReplacementBehavior() {
        return 2;
    }
}
