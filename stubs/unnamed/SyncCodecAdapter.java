// Stand-in for media3's SynchronousMediaCodecAdapter: wraps a started MediaCodec.
package unnamed;

import android.media.MediaCodec;

public class SyncCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;
    public final DefaultProvider provider;

    public SyncCodecAdapter(MediaCodec codec, DefaultProvider provider) {
        this.codec = codec;
        this.provider = provider;
    }

    @Override
    public MediaCodec getCodec() {
        return codec;
    }

    @Override
    public void release() {
        codec.release();
    }
}
