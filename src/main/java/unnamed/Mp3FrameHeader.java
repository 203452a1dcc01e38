/*
 * Decodes a 32-bit MPEG audio frame header into version, a mime type chosen by layer, sample rate,
 * samples per frame, bitrate, frame size and channel count, all read from MpegTables by index. The
 * checks for the sync bits and for reserved version, layer, bitrate and sample-rate values return
 * false before any field is written, so such a header leaves the earlier values in place.
 */
package unnamed;

import java.io.Serializable;

public final class Mp3FrameHeader {
    public int version;

    public int frameSize;

    public int sampleRate;

    public int channelCount;

    public int bitrate;

    public Serializable mimeType;

    public int samplesPerFrame;

    public final boolean parseHeader(int header) {
        // The top 11 bits must all be set; -2097152 is 0xFFE00000.
        if ((header & -2097152) != -2097152) {
            return false;
        }
        // MPEG version: 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5, 1 is reserved
        int version = (header >>> 19) & 0x3;
        if (version == 1) {
            return false;
        }
        // Layer index taken as 3 minus the layer bits; layer bits 0 are reserved
        int layer = 3 - ((header >>> 17) & 0x3);
        if (layer == 3) {
            return false;
        }
        // bitrate index; 0 and 15 are invalid
        int bitrateIndex = (header >>> 12) & 0xF;
        // sample rate index; 3 is reserved
        int sampleRateIndex = (header >>> 10) & 0x3;
        if (bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return false;
        }
        this.version = version;
        this.mimeType = MpegTables.mimeTypes[layer];
        int sampleRate = MpegTables.sampleRates[sampleRateIndex];
        this.sampleRate = sampleRate;
        // Example: the table rate for an index is halved for MPEG-2 and quartered for MPEG-2.5.
        if (version == 2) {
            sampleRate /= 2;
            this.sampleRate = sampleRate;
        } else if (version == 0) {
            sampleRate /= 4;
            this.sampleRate = sampleRate;
        }
        // Padding
        int padding = (header >>> 9) & 0x1;
        // Layer index 0 uses 384 samples, 1 uses 1152, and 2 uses 1152 for MPEG-1 and 576
        // otherwise.
        int samplesPerFrame = 1152;
        if (layer == 2) {
            if(version != 3) {
                samplesPerFrame = 576;
            }
        } else if (layer != 1) {
            if (layer != 0) {
                Errors.throwInternalError();
                return false;
            }
            samplesPerFrame = 384;
        }
        this.samplesPerFrame = samplesPerFrame;

        int bitrate;
        if (layer == 0)  {
            // bitrateIndex - 1 because index 0 was rejected, so index 1 reads table entry 0.
            bitrate = version == 3 ? MpegTables.bitratesV1L1[bitrateIndex - 1] : MpegTables.bitratesV2L1[bitrateIndex - 1];
            this.bitrate = bitrate;
            // Layer index 0 counts its size in 4-byte slots, so padding adds 4 bytes here but 1
            // byte in the other formulas.
            this.frameSize = (bitrate * 12 / sampleRate + padding) * 4;
        } else {
            if (version == 3) {
                bitrate = layer == 1 ? MpegTables.bitratesV1L2[bitrateIndex - 1] : MpegTables.bitratesV1L3[bitrateIndex - 1];
                this.bitrate = bitrate;
                // Example: bitrate 128000 at sample rate 44100 gives 128000 * 144 / 44100 = 417 by
                // integer division, plus the padding bit.
                this.frameSize = bitrate * 144 / sampleRate + padding;
            } else {
                bitrate = MpegTables.bitratesV2[bitrateIndex - 1];
                this.bitrate = bitrate;
                this.frameSize = (layer == 2 ? 72 : 144) * bitrate / sampleRate + padding;
            }
        }
        // Channel-mode bits equal to 3 mean one channel; every other mode counts as two.
        this.channelCount = ((header >> 6) & 0x3) == 3 ? 1 : 2;
        return true;
    }
}
