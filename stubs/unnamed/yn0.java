// Stand-in for media3's CryptoInfo holder: only the framework CryptoInfo it carries.
package unnamed;

import android.media.MediaCodec;

public final class yn0 {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
