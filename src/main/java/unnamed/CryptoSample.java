/*
 * Mutable record pairing one MediaCodec.CryptoInfo with a sample's timing, subsample, clear-byte
 * and flag values.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoSample {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int numSubSamples;
    public int numBytesOfClear;
    public int flags;
}
