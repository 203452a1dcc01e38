// Stand-in for media3's MediaCodecAdapter under the decompiled name: only the members this code calls.
package unnamed;

import android.media.MediaCodec;

public interface CodecAdapter {
    MediaCodec getCodec();

    void release();
}
